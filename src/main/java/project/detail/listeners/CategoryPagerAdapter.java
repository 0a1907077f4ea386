package project.detail.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.util2.ResourceUtils;
import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorIndicator;
import app.widget.navigator.NavigatorTitleView;

/**
 * One tab per project detail category, with a red dot the activity shows for unread updates;
 * tapping a tab moves the pager to it.
 */
public class CategoryPagerAdapter extends NavigatorAdapter {
    public final ProjectDetailActivity activity;

    public CategoryPagerAdapter(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.categories == null ? 0 : activity.categories.size();
    }

    @Override
    public NavigatorTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        View content = LayoutInflater.from(context).inflate(R.layout.layout_project_detail_pager_title, null);
        final TextView textView = content.findViewById(R.id.text_title);
        CommonCategory category = activity.categories.get(index);
        textView.setText(category.name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.common_textSize_16));
        titleView.setContentView(content);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int count) {
                textView.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int i, int count) {
                textView.setTextColor(ResourceUtils.getColor(R.color.common_color_label_medium_grey));
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onLeave(int i, int count, float percent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int i, int count, float percent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewPager.setCurrentItem(index);
            }
        });
        return titleView;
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
}
