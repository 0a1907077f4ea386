/*
 * Navigator that, besides the base class's page handling, records the newly selected page in the
 * activity. It stores the index in currentPageIndex and, when categories are loaded, that page's
 * category id in selectedCategoryId, which CategoryPagerAdapter compares against when styling
 * titles.
 */
package app.edge.delete.display.listener;

import android.content.Context;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

import app.util.AppUtils;

public class DisplayNavigator extends CommonNavigator {

    public final EdgeDeleteDisplayActivity activity;

    public DisplayNavigator(EdgeDeleteDisplayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        int currentIndex = activity.currentPageIndex;
        // Repeated reports of the same page are skipped, and position must be a valid index into
        // categoryList.
        if (currentIndex != position) {
            activity.currentPageIndex = position;
            if (AppUtils.CollectionUtils.isNotEmpty(activity.categoryList)) {
                activity.selectedCategoryId = activity.categoryList.get(position).categoryId;
            }
        }
    }
}
