package app.chat.listener;

import android.view.View;

import app.chat.model.Message2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

public class MessageLongClickListener implements View.OnLongClickListener {

    public final MessagesListAdapter adapter;
    public final MessagesListAdapter.f_2 messageHolder;

    public MessageLongClickListener(MessagesListAdapter adapter, MessagesListAdapter.f_2 messageHolder) {
        this.adapter = adapter;
        this.messageHolder = messageHolder;
    }

    /**
     * Same order as the click listener: adapter.g_3 first, then adapter.h, each only when set.
     */
    @Override
    public boolean onLongClick(View view) {
        Message2 message = (Message2) messageHolder.a;
        MessagesListAdapter.c longClickListener = adapter.g_3;
        if (longClickListener != null) {
            longClickListener.a(message);
        }

        Message2 viewMessage = (Message2) messageHolder.a;
        MessagesListAdapter.e_2 viewLongClickListener = adapter.h;
        if (viewLongClickListener != null) {
            viewLongClickListener.a(view, viewMessage);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
