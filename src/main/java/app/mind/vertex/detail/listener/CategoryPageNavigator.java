package app.mind.vertex.detail.listener;

import android.content.Context;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.util2.CollectionUtils;

/**
 * Tab strip of the detail categories; a selected tab becomes the target category and page.
 */
public class CategoryPageNavigator extends CommonNavigator {
    public final VertexDetailActivity activity;

    public CategoryPageNavigator(VertexDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Reselecting the current page does nothing.
        if (activity.targetCategoryIndex != position) {
            activity.targetCategoryIndex = position;
            if (CollectionUtils.isNotEmpty(activity.categoryList)) {
                activity.selectedCategoryId = activity.categoryList.get(position).categoryId;
            }
            // The link page decides whether the add card shows.
            activity.updateLinkAddVisibility();
        }
    }
}
