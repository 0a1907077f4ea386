package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

/**
 * When the result list gets shorter (the keyboard or the bottom input opens), the position the
 * screen is waiting to show is scrolled to, if any.
 */
public class ResultLayoutChangeListener implements View.OnLayoutChangeListener {
    public final EdgeFilterDisplayActivity activity;

    public ResultLayoutChangeListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            activity.scrollToPending();
        }
    }
}
