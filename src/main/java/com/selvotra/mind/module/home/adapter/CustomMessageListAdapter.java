/*
 * Extends the chatkit messages adapter in three ways: a map from each message id to its bound view
 * holder, date-row handling when inserting messages, and per-conversation text sizes.
 * onBindViewHolder keeps that map current as holders are recycled, and prepareItemRemoved and
 * remove use it to release a text holder's styling before its message is dropped. insertMessage
 * appends to the end of items, adding or removing Date rows around the message, notifies the
 * inserted range, and can refresh the previous row and scroll to the bottom. setConversationId,
 * also reached through setFontSpec, loads four sizes that the size getters return.
 */
package com.selvotra.mind.module.home.adapter;

import android.util.ArrayMap;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.mind.module.home.holder.CustomCommonTextMessageViewHolder;

import app.font.settings.VertexFontSpec;
import app.chat.model.ChatMessage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomMessageListAdapter<MESSAGE extends ChatMessage>
        extends MessagesListAdapter<MESSAGE> {

    public String title;

    public boolean showAvatar;

    public boolean showStatus;

    public boolean showName;

    public boolean showTimestamp;
    public String draftText;
    public String conversationId;

    /**
     * Keyed by message id; holds the holder currently bound to each message and is read by remove().
     */
    public ArrayMap<String, BaseMessageViewHolder> holderCache;
    /**
     * These hold the four values loaded from VertexFontSpec in setConversationId and returned by
     * getTitleSize, getDescSize, getDonorDescSize and getLineSpacingExtra.
     */
    public int colorA, colorB, colorC, colorD;

    private String callerTag;
    private boolean isMessageListScrolling;

    // ========================================================================

    public CustomMessageListAdapter(String senderId,
                                    MessageHolders holders,
                                    ImageLoader imageLoader) {
        super(senderId, holders, imageLoader);
        this.holderCache = new ArrayMap<>();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base adapter binds the row first; this override only records which holder now shows
        // which message.
        super.onBindViewHolder(holder, position);

        // A date header row holds a Date, not a message, and has no id to record.
        if (!(this.items.get(position).item instanceof ChatMessage)) {
            return;
        }
        ChatMessage message = (ChatMessage) this.items.get(position).item;
        BaseMessageViewHolder baseMessageViewHolder = (BaseMessageViewHolder) holder;

        String messageId = message.getId();
        // Each holder is recorded only under the id of the message it currently shows.
        if (holderCache.get(messageId) == baseMessageViewHolder) {
            return;
        }

        // A recycled holder may still be recorded under the message it showed before. For example,
        // if holder H showed m1 and is rebound to m2, {m1:H} becomes {} and then {m2:H}, so
        // removing m1 later cannot release the styling H now uses for m2.
        this.holderCache.values().remove(baseMessageViewHolder);
        this.holderCache.put(messageId, baseMessageViewHolder);
    }

    public void addMessage(MESSAGE message, boolean scrollToNewMessage) {
        // With no payload and not sent by the user, the message is appended with no date row and
        // nothing is removed.
        insertMessage(message, scrollToNewMessage, false, false, false);
    }

    public void insertMessage(MESSAGE message,
                              boolean scrollToNewMessage,
                              boolean isPayloadNewItem,
                              boolean isSendByMe,
                              boolean refreshPreviousMessage
    ) {
        // sameDay is computed only for messages sent by the user when the list is not empty;
        // otherwise it stays false.
        boolean sameDay = false;
        if (!items.isEmpty()) {
            int lastIndex = items.size() - 1;
            MessagesListAdapter.Wrapper lastWrapper = items.get(lastIndex);

            // the last item may hold a date instead of a message
            Date last = lastWrapper.item instanceof Date
                    ? (Date) lastWrapper.item
                    : ((ChatMessage) lastWrapper.item).getCreatedAt();
            // Only messages sent by the user are date-checked. Both dates must be non-null, or
            // IllegalArgumentException is thrown before anything changes.
            if (isSendByMe) {
                Date createdAt = message.getCreatedAt();
                if (createdAt == null || last == null) {
                    throw new IllegalArgumentException("Dates must not be null");
                }
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(createdAt);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(last);

                // Compares era, year and day of year in the default calendar. For example, 23:50
                // and 00:10 the next day differ in DAY_OF_YEAR, so they are not the same day.
                sameDay = cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
                // On the payload path a date row is appended after the message, so a same-day
                // trailing date row is dropped first. For example, [m1, D1] plus same-day m2
                // becomes [m1] and then [m1, m2, D2].
                if (isPayloadNewItem && sameDay && lastWrapper.item instanceof Date) {
                    items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }

        // Read after any removal, so the inserted range starts at the list's new end.
        int positionStart = items.size();
        // The payload path puts the message before its date row; the other path puts a date row
        // before the message, and only when the message starts a new day.
        if (isPayloadNewItem) {
            items.add(new MessagesListAdapter.Wrapper(message));
            if (isSendByMe) {
                items.add(new MessagesListAdapter.Wrapper(message.getCreatedAt()));
            }
        } else {
            if (isSendByMe && !sameDay) {
                items.add(new MessagesListAdapter.Wrapper(message.getCreatedAt()));
            }

            items.add(new MessagesListAdapter.Wrapper(message));
        }

        // Notifies the one or two rows just appended.
        notifyItemRangeInserted(positionStart, items.size() - positionStart);

        // Rebinds items.size() - 2. With one row appended this is the row that was last before;
        // with two appended it is the first of them.
        if (refreshPreviousMessage && items.size() >= 2) {
            notifyItemChanged(items.size() - 2);
        }

        // Scrolls to the new last row only when a layout manager is attached.
        if (this.layoutManager != null && scrollToNewMessage) {
            this.layoutManager.scrollToPosition(this.items.size() - 1);
        }
    }

    public void setConversationId(String conversationId) {
        this.holderCache.size();

        this.conversationId = conversationId;

        // The four sizes are looked up with the id string passed in, which setFontSpec supplies as
        // a font spec.
        this.colorA = VertexFontSpec.getTextSizeSet1(this.conversationId);
        this.colorB = VertexFontSpec.getTextSizeSet2(this.conversationId);
        this.colorC = VertexFontSpec.getTextSizeSet3(this.conversationId);
        this.colorD = VertexFontSpec.getTextSizeSet4(this.conversationId);

    }

    /**
     * Text sizes of the font spec set by setFontSpec (setConversationId): title, description,
     * donor description and line spacing, in pixels.
     */
    public void setFontSpec(String fontSpec) {
        setConversationId(fontSpec);
    }

    public int getTitleSize() {
        return colorA;
    }

    public int getDescSize() {
        return colorB;
    }

    public int getDonorDescSize() {
        return colorC;
    }

    public int getLineSpacingExtra() {
        return colorD;
    }

    public void setCallerTag(String callerTag) {
        this.callerTag = callerTag;
    }

    public String getCallerTag() {
        return callerTag;
    }

    /**
     * The flag is read by the bound text holders while they handle span clicks.
     */
    public void setIsMessageListScrolling(boolean isMessageListScrolling) {
        this.isMessageListScrolling = isMessageListScrolling;
    }

    public boolean isMessageListScrolling() {
        return isMessageListScrolling;
    }

    public List<Wrapper> getItems() {
        // Returns the adapter's own list, so edits made through it reach the RecyclerView only if
        // the caller notifies it.
        return items;
    }

    /**
     * Appends the message after all others, as the newest one at the bottom of a non-reversed
     * list.
     */
    public void addToEnd(MESSAGE message) {
        addMessage(message, false);
    }

    public void remove(int position) {
        // Must run before the removal, because prepareItemRemoved reads the item at this same
        // position.
        prepareItemRemoved(position);
        Wrapper removed = items.remove(position);
        // The row must hold a message, not a Date, or this cast throws ClassCastException. The
        // message's holder entry is dropped with it.
        holderCache.remove(((ChatMessage) removed.item).getId());
        notifyItemRemoved(position);
    }

    /**
     * Releases the holder bound to the message at position; the item itself is not removed.
     */
    public void prepareItemRemoved(int position) {
        // The item at position must be a ChatMessage, or this cast throws.
        ChatMessage message = (ChatMessage) this.items.get(position).item;
        String messageId = message.getId();
        BaseMessageViewHolder baseMessageViewHolder = holderCache.get(messageId);

        // A missing map entry is null and fails instanceof, so messages with no recorded text
        // holder are skipped.
        if (baseMessageViewHolder instanceof CustomCommonTextMessageViewHolder) {
            CustomCommonTextMessageViewHolder holder
                    = (CustomCommonTextMessageViewHolder) baseMessageViewHolder;
            holder.styleHelper.release();
        }
    }

}
