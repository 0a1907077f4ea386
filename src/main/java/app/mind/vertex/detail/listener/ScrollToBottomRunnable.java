package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Scrolls the detail content to its end, so the edit bar stays in sight over the keyboard.
 */
public class ScrollToBottomRunnable implements Runnable {
    public final VertexDetailActivity activity;

    public ScrollToBottomRunnable(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
