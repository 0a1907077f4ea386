/*
 * Update callback tied to one page position. When the pager adapter reports an update counter of
 * 3, it marks that position selected in the navigator and moves the ViewPager to it.
 */
package app.edge.delete.display.listener;

import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

public class PageSelectListener implements CommonPagerAdapter.UpdateListener {

    public final EdgeDeleteDisplayActivity activity;
    public final int position;

    public PageSelectListener(EdgeDeleteDisplayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onUpdateFinished(int counter) {
        // Any other counter value does nothing.
        if (counter == 3) {
            activity.commonNavigator.onPageSelected(position);
            activity.viewPager.setCurrentItem(position);
        }
    }
}
