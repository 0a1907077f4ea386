/*
 * Keeps the fragment's adapter and vertical scroll bar in step with the list's scroll state. When
 * the user starts dragging, it posts a common hide-keyboard request on the default EventBus.
 */
package app.evtatia.display.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
  public final EvtaTiaDisplayCommonFragment fragment;

  public ScrollStateListener(EvtaTiaDisplayCommonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
    // Any non-idle state, whether dragging or settling, counts as scrolling and shows the scroll
    // bar; only idle turns both off.
    boolean isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    fragment.adapter.setScrolling(isScrolling);
    fragment.recyclerView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      Objects.requireNonNull(fragment);
      TargetInfo event = new DetailedTargetInfo();
      event.target = CommonEvent.TARGET_COMMON;
      event.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
      org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
  }
}
