package app.evtatia.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

/**
 * When the list gets shorter (the keyboard or the bottom input opens), the position the fragment
 * is waiting to show is scrolled to, if any.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final EvtaTiaDisplayCommonFragment fragment;

  public LayoutChangeListener(EvtaTiaDisplayCommonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (bottom < oldBottom) {
      fragment.scrollToPendingPosition();
    }
  }
}
