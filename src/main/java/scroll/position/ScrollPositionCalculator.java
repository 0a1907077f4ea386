/*
 * Measures, in pixels, how far a scrollable view has scrolled from its top or how far it can still
 * scroll down. It handles ScrollView, NestedScrollView and its ObservableNestedScrollView
 * subclass, WebView, ListView and RecyclerView; any other type gives 0. The list cases estimate
 * off-screen content from the height of one visible row.
 */
package scroll.position;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;

public class ScrollPositionCalculator {

    /**
     * isSlidingUp为true时返回已滚动的距离，否则返回到底部剩余的可滚动距离
     */
    public int getScrollPosition(View scrollableView, boolean isSlidingUp) {
        String message = "getScrollableViewScrollPosition: scrollableView=" +
                scrollableView + " isSlidingUp=" + isSlidingUp;
        // A null view counts as not scrolled.
        if (scrollableView == null) {
            return 0;
        }
        // Stays 0 for view types not matched below and for lists with no children.
        int scrollY = 0;
        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                scrollY = scrollableView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrollableView;
                View child = sv.getChildAt(0);

                // The first child holds all content, so with child bottom 2000, view height 800
                // and scrollY 900 there are 300 pixels left to scroll.
                scrollY = child.getBottom() - (sv.getHeight() + sv.getScrollY());
            }
        } else if (scrollableView instanceof ObservableNestedScrollView) {
            if (isSlidingUp) {
                scrollY = scrollableView.getScrollY();
            } else {
                NestedScrollView sv = (NestedScrollView) scrollableView;
                View child = sv.getChildAt(0);

                scrollY = child.getBottom() - (sv.getHeight() + sv.getScrollY());
            }
        } else if (scrollableView instanceof NestedScrollView) {
            if (isSlidingUp) {
                scrollY = scrollableView.getScrollY();
            } else {
                NestedScrollView sv = (NestedScrollView) scrollableView;
                View child = sv.getChildAt(0);

                scrollY = child.getBottom() - (sv.getHeight() + sv.getScrollY());
            }
        } else if (scrollableView instanceof WebView) {
            if (isSlidingUp) {
                scrollY = scrollableView.getScrollY();
            } else {
                final WebView webview = (WebView) scrollableView;
                // Content height is multiplied by the scale to get on-screen pixels before the
                // visible height and scroll offset are subtracted.
                scrollY = (int) (webview.getContentHeight() * webview.getScale()) - (webview.getHeight() + webview.getScrollY());

            }
        } else if (scrollableView instanceof ListView) {
            ListView lv = (ListView) scrollableView;
            // A list with no laid-out children keeps 0, and so does one without an adapter.
            if (lv.getChildCount() > 0) {
                if (lv.getAdapter() == null) {
                    return 0;
                }
                if (isSlidingUp) {
                    View child = lv.getChildAt(0);
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    // Assumes every row is as tall as the first visible one: first visible 5,
                    // height 100, top -30 gives 5 × 100 + 30 = 530.
                    scrollY = firstVisiblePosition * child.getHeight() - child.getTop();
                } else {
                    View child = lv.getChildAt(lv.getChildCount() - 1);
                    int lastVisiblePosition = lv.getLastVisiblePosition();
                    int lastPosition = lv.getAdapter().getCount() - 1;
                    // Unseen rows below count at the last child's height: last item 19, last
                    // visible 17, height 100, child bottom 1050, list bottom 1000 gives 200 + 50 =
                    // 250.
                    scrollY = child.getHeight() * (lastPosition - lastVisiblePosition) + child.getBottom() - lv.getBottom();
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollableView;
            int firstPosition;
            if (rv.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (rv.getAdapter() == null) {
                    return 0;
                }
                if (isSlidingUp) {
                    View child = rv.getChildAt(0);
                    // Decorated sizes include item decoration insets, so dividers are counted in
                    // the estimate.
                    int childHeight = layoutManager.getDecoratedMeasuredHeight(child);
                    int childTop = layoutManager.getDecoratedTop(child);
                    // 拿第一个可见的View
                    firstPosition = rv.getChildLayoutPosition(child);
                    // Same estimate as the ListView case: position 4, height 120, top -20 gives
                    // 500.
                    scrollY = childHeight * firstPosition - childTop;
                } else {
                    // 拿最后一个可见的View
                    // 计算最后一个可见的item剩余可滑动距离
                    View child = rv.getChildAt(rv.getChildCount() - 1);
                    // 最后一个可见的position
                    int lastPosition = rv.getChildLayoutPosition(child);
                    // 最后一个item的position
                    int itemCount = rv.getAdapter().getItemCount() - 1;
                    int childHeight = layoutManager.getDecoratedMeasuredHeight(child) * (itemCount - lastPosition);
                    int childBottom = layoutManager.getDecoratedBottom(child);
                    // Adds the decorated height of each item past the last visible one to how far
                    // that child extends below the RecyclerView's bottom.
                    scrollY = childBottom + childHeight - rv.getBottom();
                }
            }
        }
        return scrollY;
    }

}
