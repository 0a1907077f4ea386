package ui.skeleton;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvotra.awesome.view.widget.loading.skeleton.ImageSkeletonLoadingView;

public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager(ImageSkeletonLoadingView imageSkeletonLoadingView, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
