package project.detail.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * Keeps the current tab index and its category id of the project detail pager.
 */
public class PageScrollListener implements ViewPager.OnPageChangeListener {
    public final ProjectDetailActivity activity;

    public PageScrollListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.mCurrentIndex = position;
        if (position < activity.categories.size()) {
            activity.mProjectDetailCategory = activity.categories.get(position).categoryId;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
