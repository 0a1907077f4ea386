/*
 * Forwards a click on a message view to the adapter's two optional callbacks. The plain message
 * callback runs first, then the view-aware one, each only when set. The message is read from the
 * wrapper at click time, so it is whatever item the wrapper holds then.
 */
package app.chat.listener;

import android.view.View;

import app.chat.model.ChatMessage;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

public class MessageClickListener implements View.OnClickListener {

    public final MessagesListAdapter adapter;
    public final MessagesListAdapter.Wrapper messageHolder;

    public MessageClickListener(MessagesListAdapter adapter, MessagesListAdapter.Wrapper messageHolder) {
        this.adapter = adapter;
        this.messageHolder = messageHolder;
    }

    @Override
    public void onClick(View view) {
        // The cast throws if the wrapper holds anything other than a ChatMessage.
        ChatMessage message = (ChatMessage) messageHolder.item;
        MessagesListAdapter.OnMessageClickListener clickListener = adapter.onMessageClickListener;
        if (clickListener != null) {
            clickListener.onMessageClick(message);
        }

        ChatMessage viewMessage = (ChatMessage) messageHolder.item;
        MessagesListAdapter.OnMessageViewClickListener viewClickListener = adapter.onMessageViewClickListener;
        if (viewClickListener != null) {
            viewClickListener.onMessageViewClick(view, viewMessage);
        }
    }
}
