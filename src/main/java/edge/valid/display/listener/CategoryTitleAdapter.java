package edge.valid.display.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity;

import app.util2.ResourceUtils;
import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorIndicator;
import app.widget.navigator.NavigatorTitleView;

/**
 * One tab per valid edge category with a single line indicator; tapping a tab moves the pager to
 * it. The tab of the selected category starts out bold and black.
 */
public class CategoryTitleAdapter extends NavigatorAdapter {
    public final EvtaTiaDisplayActivity activity;

    public CategoryTitleAdapter(EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.categories == null ? 0 : activity.categories.size();
    }

    @Override
    public NavigatorIndicator getIndicator(Context context) {
        int color = ResourceUtils.getColor(R.color.common_color_tint_green);
        HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
        indicator.setGradientColors(new int[]{color, color});
        indicator.setMode(2);
        indicator.setLineHeight(ResourceUtils.getDimension(R.dimen.common_size_2));
        indicator.setLineWidth(ResourceUtils.getDimension(R.dimen.common_size_24));
        indicator.setRoundRadius(ResourceUtils.getDimension(R.dimen.common_size_1));
        indicator.setYOffset(ResourceUtils.getDimension(R.dimen.common_size_0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    @Override
    public NavigatorTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_edge_valid_display_pager_title, null);
        final TextView titleText = customLayout.findViewById(R.id.text_title);
        CommonCategory category = activity.categories.get(position);
        titleText.setText(category.name);
        titleText.setTextColor(ResourceUtils.getColor(R.color.common_color_label_medium_grey));
        if (category.categoryId.equals(activity.selectedCategory)) {
            titleText.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        pagerTitleView.setContentView(customLayout);
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ResourceUtils.getColor(R.color.common_color_label_medium_grey));
                titleText.setTypeface(Typeface.DEFAULT);
            }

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
                activity.viewPager.setCurrentItem(position);
            }
        });
        return pagerTitleView;
    }
}
