/*
 * Forwards a long click on a message view to the adapter's optional long-click callbacks, reading
 * the message from the wrapper at the moment of the press. Both callbacks may fire for the same
 * press, and the event is consumed even when neither is set.
 */
package app.chat.listener;

import android.view.View;

import app.chat.model.ChatMessage;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

public class MessageLongClickListener implements View.OnLongClickListener {

    public final MessagesListAdapter adapter;
    public final MessagesListAdapter.Wrapper messageHolder;

    public MessageLongClickListener(MessagesListAdapter adapter, MessagesListAdapter.Wrapper messageHolder) {
        this.adapter = adapter;
        this.messageHolder = messageHolder;
    }

    /**
     * Same order as the click listener: adapter.onMessageLongClickListener first, then
     * adapter.onMessageViewLongClickListener, each only when set.
     */
    @Override
    public boolean onLongClick(View view) {
        // The cast throws if the wrapper's item is not a ChatMessage.
        ChatMessage message = (ChatMessage) messageHolder.item;
        MessagesListAdapter.OnMessageLongClickListener longClickListener = adapter.onMessageLongClickListener;
        if (longClickListener != null) {
            longClickListener.onMessageLongClick(message);
        }

        ChatMessage viewMessage = (ChatMessage) messageHolder.item;
        MessagesListAdapter.OnMessageViewLongClickListener viewLongClickListener = adapter.onMessageViewLongClickListener;
        if (viewLongClickListener != null) {
            viewLongClickListener.onMessageViewLongClick(view, viewMessage);
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }
}
