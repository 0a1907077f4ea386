// Stand-in for chatkit (com.stfalcon.chatkit.messages.MessageHolders).
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;

import java.lang.reflect.Constructor;
import java.util.Date;

import app.chat.listener.HolderClickListener;
import app.chat.model.ChatMessage;

/**
 * Which holder class and layout show each kind of row of a MessagesListAdapter: date headers,
 * incoming text messages and outgoing ("outcoming") text messages. A message is outgoing when its
 * user's id is the adapter's sender id.
 */
public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;

    private HolderConfig dateHeaderConfig;
    private HolderConfig incomingTextConfig;
    private HolderConfig outcomingTextConfig;

    public MessageHolders() {
        this.dateHeaderConfig = new HolderConfig(DefaultDateHeaderViewHolder.class, 0, null);
        this.incomingTextConfig = new HolderConfig(IncomingTextMessageViewHolder.class, 0, null);
        this.outcomingTextConfig = new HolderConfig(OutcomingTextMessageViewHolder.class, 0, null);
    }

    public MessageHolders setDateHeaderLayout(@LayoutRes int layout) {
        this.dateHeaderConfig.layout = layout;
        return this;
    }

    public MessageHolders setIncomingTextConfig(@SuppressWarnings("rawtypes") Class<? extends BaseMessageViewHolder> holder,
                                                @LayoutRes int layout, @Nullable Object payload) {
        this.incomingTextConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingTextConfig(@SuppressWarnings("rawtypes") Class<? extends BaseMessageViewHolder> holder,
                                                @LayoutRes int layout) {
        return setIncomingTextConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingTextConfig(@SuppressWarnings("rawtypes") Class<? extends BaseMessageViewHolder> holder,
                                                 @LayoutRes int layout, @Nullable Object payload) {
        this.outcomingTextConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(@SuppressWarnings("rawtypes") Class<? extends BaseMessageViewHolder> holder,
                                                 @LayoutRes int layout) {
        return setOutcomingTextConfig(holder, layout, null);
    }

    // ---------------------------------------------------------------- used by the adapter

    /** Incoming rows have a positive type, outgoing rows the negative one. */
    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        ChatMessage message = (ChatMessage) item;
        boolean outcoming = message.getUser() != null && senderId != null && senderId.contentEquals(message.getUser().getId());
        return outcoming ? -VIEW_TYPE_TEXT_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
    }

    ViewHolder getHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                return getHolder(parent, dateHeaderConfig);
            case VIEW_TYPE_TEXT_MESSAGE:
                return getHolder(parent, incomingTextConfig);
            case -VIEW_TYPE_TEXT_MESSAGE:
                return getHolder(parent, outcomingTextConfig);
            default:
                throw new IllegalArgumentException("unknown view type " + viewType);
        }
    }

    private ViewHolder getHolder(ViewGroup parent, HolderConfig config) {
        if (config.layout == 0) {
            throw new IllegalStateException("no layout set for " + config.holder.getName());
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            Constructor<? extends ViewHolder> constructor;
            ViewHolder holder;
            try {
                constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view, config.payload);
            } catch (NoSuchMethodException e) {
                constructor = config.holder.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + config.holder.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener,
              SparseArray<MessagesListAdapter.OnMessageViewClickListener> clickListenersArray) {
        if (item instanceof ChatMessage) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnClickListener(onMessageClickListener);
            holder.itemView.setOnLongClickListener(onMessageLongClickListener);
            // Views registered with registerViewClickListener pass their clicks on with the message.
            for (int i = 0; i < clickListenersArray.size(); i++) {
                int key = clickListenersArray.keyAt(i);
                View view = holder.itemView.findViewById(key);
                if (view != null) {
                    view.setOnClickListener(new HolderClickListener(this, clickListenersArray, key, view, item));
                }
            }
        }
        holder.onBind(item);
    }

    @SuppressWarnings("rawtypes")
    private static final class HolderConfig {
        final Class<? extends ViewHolder> holder;
        int layout;
        final Object payload;

        HolderConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    // ---------------------------------------------------------------- holders

    /** Decides whether a message has a given custom content type. This code registers none. */
    public interface ContentChecker<MESSAGE extends ChatMessage> {
    }

    /** The base of every message row: it knows whether it is selected and the image loader. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends ChatMessage> extends ViewHolder<MESSAGE> {

        protected boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }

        @SuppressWarnings("unchecked")
        protected final <V extends View> V find(String idName) {
            int id = idOf(idName);
            return id == 0 ? null : (V) itemView.findViewById(id);
        }
    }

    /** A message from someone else: shows its time (messageTime) and the sender's avatar (messageUserAvatar). */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends ChatMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find("messageTime");
            userAvatar = find("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean shown = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }
    }

    /** A message of the app's own user: shows its time (messageTime). */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends ChatMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find("messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
        }
    }

    /** An incoming text message: its text (messageText) in a bubble (bubble), marked when selected. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends ChatMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find("bubble");
            text = find("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected);
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** An outgoing text message: its text (messageText) in a bubble (bubble), marked when selected. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends ChatMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find("bubble");
            text = find("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected);
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** An incoming notice (a tip) rather than a chat message; subclasses show its title. */
    public static class IncomingTipsMessageViewHolder<MESSAGE extends ChatMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {

        public IncomingTipsMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTipsMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /** A date header between the messages of two days (messageText). */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {

        protected TextView text;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            int id = idOf("messageText");
            text = id == 0 ? null : itemView.findViewById(id);
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                text.setText(DateFormat.getLongDateFormat(itemView.getContext()).format(date));
            }
        }
    }
}
