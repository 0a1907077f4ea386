/*
 * Grid layout manager for skeleton placeholders that turns off scrolling in both directions, so
 * the grid stays fixed while it is shown.
 */
package ui.skeleton;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvotra.awesome.view.widget.loading.skeleton.GridSkeletonLoadingView;

public class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager(GridSkeletonLoadingView gridSkeletonLoadingView, Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false stops RecyclerView from scrolling in this direction on touch or fling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
