// Stand-in for chatkit (com.stfalcon.chatkit.messages.MessagesList).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ScrollPaginationListener;
import app.chat.model.ChatMessage;

/**
 * The list of a conversation: a vertical RecyclerView for a MessagesListAdapter, which asks the
 * adapter's load-more listener for older messages when the user scrolls near the end.
 */
public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Use setAdapter(MessagesListAdapter, boolean): the list needs its own layout manager. */
    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("use setAdapter(MessagesListAdapter, boolean)");
    }

    /**
     * @param reverseLayout true puts position 0 (the newest message) at the bottom
     */
    public <MESSAGE extends ChatMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverseLayout);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);

        addOnScrollListener(new ScrollPaginationListener(layoutManager, adapter));
        super.setAdapter(adapter);
    }
}
