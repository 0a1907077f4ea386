package project.detail.listeners;

import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * After the rebuilt pages are in place, selects the tab of the requested category once.
 */
public class TabSelectListener implements CommonPagerAdapter.UpdateListener {
    public final ProjectDetailActivity activity;
    public final int index;

    public TabSelectListener(ProjectDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onUpdateFinished(int count) {
        if (count == 1 && index < activity.categoryPagerAdapter.getCount()) {
            activity.viewPager.setCurrentItem(index, false);
        }
    }
}
