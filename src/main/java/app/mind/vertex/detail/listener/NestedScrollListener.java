package app.mind.vertex.detail.listener;

import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Closes the span popups while the content scrolls, and keeps the final offset; the down swipe closes the screen only at offset 0.
 */
public class NestedScrollListener implements ObservableNestedScrollView.ScrollStateListener {
    public final VertexDetailActivity activity;

    public NestedScrollListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingChanged(boolean isScrolled) {
        if (isScrolled) {
            activity.titleSpanHelper.dismissPopup();
            activity.childrenSpanHelper.dismissPopup();
        }
    }

    @Override
    public void onScrollStopped(boolean isAtTop, boolean isAtBottom, int finalY) {
        activity.pagePosition = finalY;
    }
}
