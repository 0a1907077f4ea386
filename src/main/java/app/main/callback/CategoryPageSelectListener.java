/*
 * Navigator subclass that records each newly selected page on the activity, storing both the index
 * and that category's id. It shows the bottom card only when the category id is the project
 * category.
 */
package app.main.callback;

import android.content.Context;

import app.util2.CollectionUtils;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.main.view.MainActivity;

public class CategoryPageSelectListener extends CommonNavigator {

    public final MainActivity activity;

    public CategoryPageSelectListener(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The base navigator receives every selection, including repeats of the current index.
        super.onPageSelected(position);
        // Reselecting the current index changes no activity state.
        if (activity.currentCategoryIndex != position) {
            activity.currentCategoryIndex = position;
            // If the list is empty, the index still updates but the category id and card
            // visibility keep their old values; position must be within the list bounds.
            if (CollectionUtils.isNotEmpty(activity.categoryList)) {
                activity.currentCategory = activity.categoryList.get(position).categoryId;
                boolean isProjectCategory = activity.currentCategory.equals("main_category_project");
                activity.setViewVisible(activity.bottomCardView, isProjectCategory);
            }
        }
    }
}
