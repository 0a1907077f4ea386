/*
 * Feeds a navigator tab bar from the activity's `categoryList`, supplying the tab count, one
 * underline indicator and one title view per category. The adapter keeps no copy of the
 * categories. Each call reads `categoryList`, `selectedCategoryId` and `infoViewPager` from the
 * activity as they are at that moment. A title view starts in the selected style when its category
 * matches the selected id, and is restyled later by the navigator's select and deselect callbacks.
 * Clicking a tab moves the pager to that index, resizes it for that page and expands the panel.
 */
package app.mind.vertex.detail.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.text.TextFormatter;
import app.util2.ResourceUtils;
import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorTitleView;
import app.widget.navigator.PagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * 用于{@link VertexDetailActivity}的Category适配器。
 */
public class VertexDetailCategoryAdapter extends NavigatorAdapter
{
    //===================================================== 字段 =====================================================//

    /**
     * 保存外部活动页面对象。
     */
    public final VertexDetailActivity activity;

    //===================================================== 构造 =====================================================//

    /**
     * 初始化一个新创建的 VertexDetailCategoryAdapter 对象。
     *
     * @param activity 表示详情活动页面的 {@link VertexDetailActivity} 实例。
     */
    public VertexDetailCategoryAdapter(
        final VertexDetailActivity activity
    )
    {
        super();

        this.activity = activity;
    }

    //========================================== 覆写方法 - NavigatorAdapter ==========================================//

    @Override
    public int getCount()
    {
        // A null list counts as zero tabs, so no title view is requested while the activity has
        // not set its categories.
        return null == activity.categoryList ? 0 : activity.categoryList.size();
    }

    /**
     * Builds a single line indicator whose size comes from dimension resources rather than fixed
     * pixel values.
     */
    @Override
    public PagerIndicator getIndicator(Context context)
    {
        int tintColor = ResourceUtils.getColor(R.color.common_color_tint_green);

        HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
        // Both gradient stops are the same tint, so the line is drawn in one solid colour.
        indicator.setGradientColors(new int[]{tintColor, tintColor});
        indicator.setMode(2);
        indicator.setAlignMode(1);
        indicator.setLineHeight(ResourceUtils.getDimension2(R.dimen.common_size_2));
        indicator.setLineWidth(ResourceUtils.getDimension2(R.dimen.common_size_24));
        indicator.setRoundRadius(ResourceUtils.getDimension2(R.dimen.common_size_1));
        indicator.setYOffset(ResourceUtils.getDimension2(R.dimen.common_size_0));
        // The start and end of the line get different interpolators, so its two ends do not move
        // in step during a page change.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

        return indicator;
    }

    /**
     * Builds the tab for one category. `index` is the navigator position and is used both to read
     * `categoryList` and later to drive the pager on click, so it must stay in range of
     * `getCount`.
     */
    @Override
    public NavigatorTitleView getTitleView(Context context, final int index)
    {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);

        // Prepare the title text.
        final View contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_vertex_detail_category_pager_title, null);

        // Both labels must exist in the inflated layout, because they are used without a null
        // check in this method and in the listeners below.
        final TextView titleText = contentView.findViewById(R.id.text_title);
        final TextView descText = contentView.findViewById(R.id.text_desc);

        CommonCategory category = activity.categoryList.get(index);
        titleText.setText(TextFormatter.format(category.name));
        // The count is turned into text before formatting, so a count of 0 is shown as the digit
        // rather than being hidden.
        descText.setText(TextFormatter.format(String.valueOf(category.count)));

        int textColorNormal = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        Typeface fontNormal = Typeface.DEFAULT;

        // 设置选中的分类的样式。
        if (category.categoryId.equals(activity.selectedCategoryId))
        {
            // Sets the initial look for the tab that is already selected when the view is created,
            // before any navigator callback has fired. Later changes are left to `onSelected` and
            // `onDeselected`.
            int textColorSelected = ResourceUtils.getColor(R.color.common_color_label_black);
            Typeface fontSelected = Typeface.DEFAULT_BOLD;
            titleText.setTextColor(textColorSelected);
            descText.setTextColor(textColorSelected);
            titleText.setTypeface(fontSelected);
        }

        //
        // 说明、授权分类不显示数量。
        //
        boolean needShowCount =
            !category.categoryId.equals("vertex_detail_category_remark") &&
            !category.categoryId.equals("vertex_detail_category_authorization");

        // For example, a category with id "vertex_detail_category_remark" shows only its name,
        // while every other id also shows its count.
        activity.setViewVisible(descText, needShowCount);

        titleView.setContentView(contentView);
        // Only selection changes restyle the tab. No styling happens while a swipe is partway
        // between pages.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener()
        {
            @Override
            public void onDeselected(int index, int totalCount)
            {
                // Resets both labels to grey and the title to the normal typeface. This mirrors onSelected,
                // which applies the black and bold style.
                int textColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
                titleText.setTextColor(textColor);
                descText.setTextColor(textColor);
                titleText.setTypeface(Typeface.DEFAULT);
            }

            // Left empty, so the label style does not change gradually during a swipe away from
            // this tab.
            @Override
            public void onLeave(int index, int totalCount, float f, boolean leftToRight)
            {

            }

            @Override
            public void onSelected(int index, int totalCount)
            {
                int textColor = ResourceUtils.getColor(R.color.common_color_label_black);
                titleText.setTextColor(textColor);
                descText.setTextColor(textColor);
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // Left empty for the same reason as `onLeave`.
            @Override
            public void onEnter(int index, int totalCount, float f, boolean leftToRight)
            {

            }
        });
        // `index` is captured at creation time, so each tab always jumps to the position it was
        // built for.
        titleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The page is switched first so that the height update that follows measures the
                // newly current page. The panel is then expanded to show it.
                activity.infoViewPager.setCurrentItem(index);
                activity.infoViewPager.updateHeightForPosition(index);
                VertexDetailActivity.expandPanel(activity);
            }
        });
        return titleView;
    }
}
