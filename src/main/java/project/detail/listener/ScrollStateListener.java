/*
 * Reacts to scroll-state changes of the detail list. While any scroll is in progress, it tells the
 * adapter it is scrolling and shows the vertical scrollbar. When the user starts dragging, it
 * posts a hide-keyboard request on the event bus.
 */
package project.detail.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import org.jetbrains.annotations.NotNull;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final ProjectDetailCommonFragment fragment;

    public ScrollStateListener(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        // Both DRAGGING and SETTLING count as scrolling. Only IDLE turns the adapter flag and the
        // scrollbar off.
        boolean isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        this.fragment.adapter.setScrolling(isScrolling);
        this.fragment.recyclerView.setVerticalScrollBarEnabled(isScrolling);
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Notify that dragging has started
            TargetInfo event = new DetailedTargetInfo();
            event.target = CommonEvent.TARGET_COMMON;
            event.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }
}
