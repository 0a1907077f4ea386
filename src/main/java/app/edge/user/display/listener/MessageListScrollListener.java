/*
 * Reacts to scroll state changes on the message list: it marks the adapter and each cached text
 * message holder's style helper as scrolling or idle, releases helpers whose state is invalid, and
 * when a drag starts posts a hide-keyboard request on the default EventBus.
 */
package app.edge.user.display.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.holder.CustomCommonTextMessageViewHolder;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.chat.click.ChatMessageViewHolder;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MessageListScrollListener extends RecyclerView.OnScrollListener {
    public final EdgeUserDisplayActivity activity;

    public MessageListScrollListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        CustomMessageListAdapter adapter = this.activity.messageListAdapter;
        // Any state other than idle counts as scrolling, so both dragging and settling set the
        // flag to true and only idle sets it to false.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        adapter.showStatus = scrolling;
        com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(adapter.holderCache);
        while (stream.iterator().hasNext()) {
            // Each cache entry's value is a message view holder; only the custom text holders
            // carry a style helper that needs updating.
            MessageHolders.BaseMessageViewHolder holder = (MessageHolders.BaseMessageViewHolder) ((Map.Entry) stream.iterator().next())
                    .getValue();
            if (holder instanceof CustomCommonTextMessageViewHolder) {
                ChatMessageViewHolder styleHelper = ((CustomCommonTextMessageViewHolder) holder).styleHelper;
                // isDestroyed follows the scrolling flag, and the helper is released only when
                // isStateInvalid reports true after that change.
                styleHelper.isDestroyed = scrolling;
                styleHelper.isStateInvalid();
                styleHelper.hashCode();
                if (styleHelper.isStateInvalid()) {
                    styleHelper.release();
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a user drag posts the request; settling after a fling and returning to
        // idle post nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            TargetInfo targetInfo = new DetailedTargetInfo();
            targetInfo.target = CommonEvent.TARGET_COMMON;
            targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
        }
    }
}
