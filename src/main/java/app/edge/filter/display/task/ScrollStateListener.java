/*
 * Tracks scroll state for the edge result list. Each state change tells the adapter whether the
 * list is moving, and the start of a drag posts a hide-keyboard event on the default EventBus. The
 * event is a DetailedTargetInfo addressed to the common target with the hide-keyboard request
 * type.
 */
package app.edge.filter.display.task;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final EdgeFilterDisplayActivity activity;

    public ScrollStateListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        // Any state other than SCROLL_STATE_IDLE, dragging or settling, counts as scrolling; only
        // idle clears the flag, before the superclass call.
        activity.edgeResultAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // Dragging, means that the user had touched the screen
            Objects.requireNonNull(activity);
            TargetInfo targetInfo = new DetailedTargetInfo();
            targetInfo.target = CommonEvent.TARGET_COMMON;
            targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            // Only subscribers registered on EventBus.getDefault() receive this request; a
            // settling fling posts nothing, only a drag does.
            org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
        }
    }
}
