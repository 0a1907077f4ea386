/*
 * Builds the tab strip of a MainMessageParentFragment: one title per entry in the fragment's
 * categories, plus a single underline indicator. The count and each title come from that category
 * list. The title whose id matches defaultCategoryName starts bold and black, and selection
 * callbacks then switch titles between that look and a grey regular one. Tapping a title moves the
 * fragment's view pager to the same index, which keeps the pager and the strip in step.
 */
package main.message.parent.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;

import app.util2.ResourceUtils;
import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorIndicator;
import app.widget.navigator.NavigatorTitleView;

import java.util.List;
import java.util.Objects;

public class CategoryIndicatorAdapter extends NavigatorAdapter {
    /**
     * Supplies categories, defaultCategoryName and viewPager; they are read each time a count or
     * title is needed, never copied.
     */
    public final MainMessageParentFragment fragment;

    public CategoryIndicatorAdapter(MainMessageParentFragment mainMessageParentFragment) {
        super();
        this.fragment = mainMessageParentFragment;
    }

    @Override
    public int getCount() {
        List<CommonCategory> list = this.fragment.categories;
        // A null list counts as zero tabs instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public NavigatorIndicator getIndicator(Context context) {
        int color = ResourceUtils.getColor(R.color.common_color_tint_green);
        HXLinePagerIndicator hXLinePagerIndicator = new HXLinePagerIndicator(context);
        Objects.requireNonNull(this.fragment);
        // Passing the same color twice gives the gradient line one solid color.
        hXLinePagerIndicator.setGradientColors(new int[]{color, color});
        hXLinePagerIndicator.setMode(2);
        hXLinePagerIndicator.setLineHeight(ResourceUtils.getDimension(R.dimen.common_size_2));
        hXLinePagerIndicator.setLineWidth(ResourceUtils.getDimension(R.dimen.common_size_24));
        hXLinePagerIndicator.setRoundRadius(ResourceUtils.getDimension(R.dimen.common_size_1));
        hXLinePagerIndicator.setYOffset(ResourceUtils.getDimension(R.dimen.common_size_0));
        // The accelerating start and the decelerating end (factor 2.0) set how the two ends of the
        // line move between tabs.
        hXLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        hXLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return hXLinePagerIndicator;
    }

    @Override
    public NavigatorTitleView getTitleView(final Context context, final int i) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Inflating with a null parent gives a detached view, which setContentView then attaches
        // to the title view.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_main_pager_title, (ViewGroup) null);
        final TextView textView = (TextView) inflate.findViewById(R.id.text_title);
        // Index i is expected to stay below getCount, so categories must be non-null when this
        // runs.
        CommonCategory commonCategory = this.fragment.categories.get(i);
        textView.setText(commonCategory.name);
        int dimension = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
        int normalColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        Typeface typeface = Typeface.DEFAULT;
        // the currently chosen category starts out highlighted
        if (commonCategory.categoryId.equals(this.fragment.defaultCategoryName)) {
            // Both branches use common_textSize_16, so only color and typeface set the chosen
            // title apart.
            int dimension2 = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
            int color = ResourceUtils.getColor(R.color.common_color_label_black);
            typeface = Typeface.DEFAULT_BOLD;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) dimension2);
            textView.setTextColor(color);
            textView.setTypeface(typeface);
        }
        commonPagerTitleView.setContentView(inflate);
        // Each title captures its own textView, so each listener restyles only its own label;
        // onEnter and onLeave are empty, so the style switches at selection and does not blend
        // during a swipe.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int i, int i2) {
                int dimension = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
                Typeface typeface = Typeface.DEFAULT;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) dimension);
                int color = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
                textView.setTextColor(color);
                textView.setTypeface(typeface);
            }

            @Override
            public void onLeave(int i, int i2, float f, boolean z) {
            }

            @Override
            public void onSelected(int i, int i2) {
                int dimension = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
                Typeface typeface = Typeface.DEFAULT_BOLD;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) dimension);
                int color = ResourceUtils.getColor(R.color.common_color_label_black);
                textView.setTextColor(color);
                textView.setTypeface(typeface);
            }

            @Override
            public void onEnter(int i, int i2, float f, boolean z) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The captured index i picks the page, so a tap on the third title selects page 2.
                CategoryIndicatorAdapter.this.fragment.viewPager.setCurrentItem(i);
            }
        });
        return commonPagerTitleView;
    }
}
