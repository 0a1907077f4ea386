/*
 * Listener set on an ObservableNestedScrollView that turns each scroll change into calls on the
 * view's scrollStateListener and then relays the change to every listener in its
 * nestedScrollListeners list.
 */
package scroll.listener;

import androidx.core.widget.NestedScrollView;

import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;

/**
 * 把滚动变化分发给ObservableNestedScrollView的各个监听
 */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    public final ObservableNestedScrollView view;

    public ScrollChangeListener(ObservableNestedScrollView view) {
        this.view = view;
    }

    @Override
    public void onScrollChange(NestedScrollView v,
                               int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        if (view.scrollStateListener != null) {
            // Nothing is reported when both coordinates are unchanged; onScrollStopped runs only
            // on a vertical change and gets the view's cached isAtTop and isAtBottom flags, then
            // onScrollingChanged(true) runs on any change.
            if (!(scrollX == oldScrollX && scrollY == oldScrollY)) {
                if (scrollY != oldScrollY) {
                    view.scrollStateListener.onScrollStopped(view.isAtTop, view.isAtBottom, scrollY);
                }
                view.scrollStateListener.onScrollingChanged(true);
            }
        }

        if (view.nestedScrollListeners != null) {
            // The size is read once before the loop; null entries are skipped, and a missing list
            // sends nothing.
            final int count = view.nestedScrollListeners.size();
            for (int i = 0; i < count; i++) {
                ObservableNestedScrollView.NestedScrollChangeListener listener
                        = view.nestedScrollListeners.get(i);
                if (listener != null) {
                    listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        }

    }
}
