package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

/**
 * When the follow list gets shorter (the keyboard or the bottom input opens), the position the
 * screen is waiting to show is scrolled to, if any.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PelbeTixDisplayActivity activity;

    public LayoutChangeListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            activity.scrollToPendingPosition();
        }
    }
}
