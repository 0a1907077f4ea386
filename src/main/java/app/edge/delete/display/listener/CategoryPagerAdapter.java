/*
 * Supplies the tab titles and the underline indicator for the category pager on the edge-delete
 * display screen, reading the category list and the selected category id from the activity.
 * getCount follows the size of the list. getTitleView builds one title per position, and its text
 * turns black and bold when selected and medium grey and regular when deselected. Clicking a title
 * moves the activity's ViewPager to that position. The indicator is a green line sized from fixed
 * dimension resources.
 */
package app.edge.delete.display.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorIndicator;
import app.widget.navigator.NavigatorTitleView;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

import app.util2.ResourceUtils;

import java.util.List;

public class CategoryPagerAdapter extends NavigatorAdapter {

    public final EdgeDeleteDisplayActivity activity;

    public CategoryPagerAdapter(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        List<CommonCategory> list = activity.categoryList;
        // A null category list counts as empty, giving zero tabs.
        return list == null ? 0 : list.size();
    }

    @Override
    public NavigatorIndicator getIndicator(Context context) {
        int color = ResourceUtils.getColor(R.color.common_color_tint_green);
        HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
        // Both gradient stops use the same green, so the line is drawn in one solid color.
        indicator.setGradientColors(new int[]{color, color});
        indicator.setMode(2);
        indicator.setLineHeight(ResourceUtils.getDimension2(R.dimen.common_size_2));
        indicator.setLineWidth(ResourceUtils.getDimension2(R.dimen.common_size_24));
        indicator.setRoundRadius(ResourceUtils.getDimension2(R.dimen.common_size_1));
        indicator.setYOffset(ResourceUtils.getDimension2(R.dimen.common_size_0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    @Override
    public NavigatorTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        // The view is inflated with a null parent, so the layout root's own layout params are not
        // applied; setContentView places it afterwards.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_edge_valid_display_pager_title, null);
        TextView titleText = (TextView) customLayout.findViewById(R.id.text_title);
        // position must be a valid index into categoryList, which holds as long as the list has
        // not changed since getCount was read.
        CommonCategory category = this.activity.categoryList.get(position);
        titleText.setText(category.name);
        int normalTextColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        Typeface typeface = Typeface.DEFAULT;
        String categoryId = category.categoryId;
        // Only the tab whose categoryId equals the activity's selectedCategoryId starts black and
        // bold. The others keep the inflated layout's style until a selection callback restyles
        // them. Category ids must be non-null, since equals is called on them.
        if (categoryId.equals(activity.selectedCategoryId)) {
            int selectedTextColor = ResourceUtils.getColor(R.color.common_color_label_black);
            Typeface boldTypeface = Typeface.DEFAULT_BOLD;
            titleText.setTextColor(selectedTextColor);
            titleText.setTypeface(boldTypeface);
        }
        pagerTitleView.setContentView(customLayout);
        // These callbacks restyle the title as the pager changes pages, so after the first build
        // the styling follows the current page rather than the check above.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                int normalTextColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
                titleText.setTextColor(normalTextColor);
                Typeface typeface = Typeface.DEFAULT;
                titleText.setTypeface(typeface);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                int normalTextColor = ResourceUtils.getColor(R.color.common_color_label_black);
                titleText.setTextColor(normalTextColor);
                Typeface typeface = Typeface.DEFAULT_BOLD;
                titleText.setTypeface(typeface);
            }

            // Partial scroll progress is ignored; the style switches only on full selection and
            // deselection.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only moves the pager. This listener leaves selectedCategoryId alone;
                // that field changes in DisplayNavigator.onPageSelected.
                activity.viewPager.setCurrentItem(position);
            }
        });
        return pagerTitleView;
    }
}
