package app.chat.listener;

import android.view.View;

import app.chat.model.Message2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

public class MessageClickListener implements View.OnClickListener {

    public final MessagesListAdapter adapter;
    public final MessagesListAdapter.f_2 messageHolder;

    public MessageClickListener(MessagesListAdapter adapter, MessagesListAdapter.f_2 messageHolder) {
        this.adapter = adapter;
        this.messageHolder = messageHolder;
    }

    /**
     * Notifies both adapter listeners in order and skips any that is null; the message is read
     * from the holder again before the second call.
     */
    @Override
    public void onClick(View view) {
        Message2 message = (Message2) messageHolder.a;
        MessagesListAdapter.b clickListener = adapter.e;
        if (clickListener != null) {
            clickListener.a(message);
        }

        Message2 viewMessage = (Message2) messageHolder.a;
        MessagesListAdapter.d_2 viewClickListener = adapter.f;
        if (viewClickListener != null) {
            viewClickListener.a(view, viewMessage);
        }
    }
}
