/*
 * Linear layout manager for horizontal skeleton placeholders that turns off horizontal scrolling,
 * so the row of placeholders stays in place.
 */
package ui.skeleton;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvotra.awesome.view.widget.loading.skeleton.HorizontalSkeletonLoadingView;

public class NonScrollingHorizontalLayoutManager extends LinearLayoutManager {

    public NonScrollingHorizontalLayoutManager(HorizontalSkeletonLoadingView horizontalSkeletonLoadingView, Context context, int horizontal, boolean reverseLayout) {
        super(context, horizontal, reverseLayout);
    }

    /**
     * Vertical scrolling is left to LinearLayoutManager, which allows it only for vertical
     * orientation.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
