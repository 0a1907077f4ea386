package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

/**
 * When the list gets shorter (the keyboard or the bottom input opens), the row the screen is
 * waiting to show is scrolled to, if any.
 */
public class MessageLayoutListener implements View.OnLayoutChangeListener {
    public final EdgeUserDisplayActivity activity;

    public MessageLayoutListener(EdgeUserDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            activity.scrollToPendingPosition();
        }
    }
}
