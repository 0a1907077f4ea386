/*
 * Tracks the result list's scroll state. The adapter is told it is scrolling whenever the list is
 * not idle, and the start of a drag posts a hide-keyboard request on the default EventBus.
 */
package app.edge.search.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final EvtaTiaSearchActivity activity;

    public ScrollStateListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        activity.resultAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The event targets the common handler with the hide-keyboard type. It is posted once
            // per change into the dragging state, not on every scroll step.
            TargetInfo info1 = new DetailedTargetInfo();
            info1.target = CommonEvent.TARGET_COMMON;
            info1.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            org.greenrobot.eventbus.EventBus.getDefault().post(info1);
        }
    }
}
