package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

/**
 * When the result list gets shorter (the keyboard or the bottom input opens), the position the
 * screen is waiting to show is scrolled to, if any.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final EvtaTiaSearchActivity activity;

    public LayoutChangeListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && activity.pendingPosition >= 0) {
            activity.scrollToPosition(activity.pendingPosition);
            activity.pendingPosition = -1;
        }
    }
}
