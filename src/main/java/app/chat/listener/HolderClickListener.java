package app.chat.listener;

import android.util.SparseArray;
import android.view.View;

import app.chat.model.ChatMessage;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

public class HolderClickListener implements View.OnClickListener {

    public final SparseArray holders2;
    public final int position;
    public final View holderView;
    public final Object payload;

    public HolderClickListener(MessageHolders holders, SparseArray holders2, int position, View holderView, Object payload) {
        this.holders2 = holders2;
        this.position = position;
        this.holderView = holderView;
        this.payload = payload;
    }

    /**
     * The SparseArray entry at position must exist and be a MessagesListAdapter.OnMessageViewClickListener, and payload
     * must be a ChatMessage, or the click throws.
     */
    @Override
    public void onClick(View v) {
        ((MessagesListAdapter.OnMessageViewClickListener) holders2.get(position)).onMessageViewClick(holderView, (ChatMessage) payload);
    }
}
