// Stand-in for chatkit (com.stfalcon.chatkit.messages.MessagesListAdapter).
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.chat.listener.MessageClickListener;
import app.chat.listener.MessageLongClickListener;
import app.chat.listener.ScrollPaginationListener;
import app.chat.model.ChatMessage;

/**
 * The rows of a MessagesList: messages, newest first, each day's messages followed by a header
 * with that day's date. Rows are made by the MessageHolders given here.
 */
public class MessagesListAdapter<MESSAGE extends ChatMessage> extends RecyclerView.Adapter<ViewHolder>
        implements ScrollPaginationListener.LoadMoreListener {

    protected final MessageHolders holders;
    private final String senderId;
    private final ImageLoader imageLoader;

    /** The rows: a MESSAGE or a Date (a header), each with its selection mark. */
    public List<Wrapper> items = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;
    private final SparseArray<OnMessageViewClickListener> viewClickListenersArray = new SparseArray<>();

    public OnLoadMoreListener loadMoreListener;
    public OnMessageClickListener<MESSAGE> onMessageClickListener;
    public OnMessageViewClickListener<MESSAGE> onMessageViewClickListener;
    public OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    public OnMessageViewLongClickListener<MESSAGE> onMessageViewLongClickListener;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    /**
     * @param senderId the id of the app's own user: that user's messages are the outgoing ones
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    // ---------------------------------------------------------------- adapter

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Wrapper wrapper = items.get(position);
        holders.bind(holder, wrapper.item, wrapper.isSelected, imageLoader,
                new MessageClickListener(this, wrapper),
                new MessageLongClickListener(this, wrapper),
                viewClickListenersArray);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // ---------------------------------------------------------------- messages

    /**
     * Adds a new message before all others (position 0), with a date header when it is the first
     * message of its day, and scrolls to it when asked.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean isNewMessageToday = !isPreviousSameDate(0, message.getCreatedAt());
        if (isNewMessageToday) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, isNewMessageToday ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int position = getMessagePositionById(message.getId());
        if (position >= 0) {
            items.set(position, new Wrapper<>(message));
            notifyItemChanged(position);
            return true;
        }
        return false;
    }

    /** The row of the message with this id, or -1. */
    public int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof ChatMessage && ((ChatMessage) item).getId().contentEquals(id)) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private boolean isPreviousSameDate(int position, Date dateToCompare) {
        if (items.size() <= position || dateToCompare == null) {
            return false;
        }
        Object item = items.get(position).item;
        Date previous = item instanceof ChatMessage ? ((ChatMessage) item).getCreatedAt() : (Date) item;
        if (previous == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(previous);
        Calendar b = Calendar.getInstance();
        b.setTime(dateToCompare);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA) && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    // ---------------------------------------------------------------- listeners

    /** Passes clicks on the view with this id, in any message row, to the listener. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        this.viewClickListenersArray.append(viewId, onMessageViewClickListener);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        this.onMessageViewClickListener = onMessageViewClickListener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    public void setOnMessageViewLongClickListener(OnMessageViewLongClickListener<MESSAGE> onMessageViewLongClickListener) {
        this.onMessageViewLongClickListener = onMessageViewLongClickListener;
    }

    /** Asked for older messages when the list is scrolled near its end. */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends ChatMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends ChatMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends ChatMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnMessageViewLongClickListener<MESSAGE extends ChatMessage> {
        void onMessageViewLongClick(View view, MESSAGE message);
    }

    /** One row: a message or a date, and whether it is selected. */
    public static class Wrapper<DATA> {
        public DATA item;
        public boolean isSelected;

        public Wrapper(DATA item) {
            this.item = item;
        }
    }
}
