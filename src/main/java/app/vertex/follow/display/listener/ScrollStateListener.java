/*
 * Scroll listener for the follow list. On every state change it tells the follow adapter whether
 * the list is moving. When a drag begins, it also posts a hide-keyboard request on the default
 * EventBus.
 */
package app.vertex.follow.display.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final PelbeTixDisplayActivity activity;

    public ScrollStateListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        // Both dragging and settling count as scrolling; only SCROLL_STATE_IDLE clears the flag.
        activity.followAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag posts the request; settling after a fling does not, so one
        // gesture posts at most one request.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Objects.requireNonNull(activity);
            // Broadcast that the user started dragging the list
            TargetInfo event = new DetailedTargetInfo();
            // The target and type pair is what subscribers match on; changing either stops the
            // keyboard from being hidden.
            event.target = CommonEvent.TARGET_COMMON;
            event.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }
}
