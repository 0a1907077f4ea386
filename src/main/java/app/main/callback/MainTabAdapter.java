/*
 * Builds the category tab strip over the activity's content pager. It makes one title per entry of
 * the activity's category list and a line indicator. Each title has listeners that switch its text
 * style on selection and move the pager on click. The tab count and the titles both read
 * categoryList, so the list must not change between getCount and getTitleView calls.
 */
package app.main.callback;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.util2.ResourceUtils;
import app.widget.navigator.NavigatorAdapter;
import app.widget.navigator.NavigatorIndicator;
import app.widget.navigator.NavigatorTitleView;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.view.MainActivity;

public class MainTabAdapter extends NavigatorAdapter {
	
	public final MainActivity activity;
	
	public MainTabAdapter(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null category list yields zero tabs instead of failing.
		return activity.categoryList == null ? 0 : activity.categoryList.size();
	}
	
	@Override
	public NavigatorIndicator getIndicator(Context context) {
		// Both gradient stops use the transparent color, so the line is laid out and moved but not
		// visible.
		int color = ResourceUtils.getColor(R.color.common_transparent);
		
		HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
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
	public NavigatorTitleView getTitleView(Context context, final int position) {
		CommonPagerTitleView titleView = new CommonPagerTitleView(context);
		
		// The view is inflated with no parent; the title view adopts it as its content at
		// setContentView below.
		View contentView = LayoutInflater.from(context).inflate(R.layout.layout_main_pager_title, null);
		TextView titleText = contentView.findViewById(R.id.text_title);
		TextView redDot = contentView.findViewById(R.id.red_dot);
		
		// Unlike getCount, this line assumes a non-null list that has an entry at position.
		CommonCategory category = activity.categoryList.get(position);
		titleText.setText(category.name);
		
		// The value compared with currentCategory is the category id, not the displayed name.
		String selectedCategoryName = category.categoryId;
		// The sizes are pixel values read from dimension resources. They are applied with
		// COMPLEX_UNIT_PX so they are not scaled a second time as sp.
		int deselectedTextSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_18);
		int deselectedTextColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
		Typeface deselectedTypeface = Typeface.DEFAULT;
		int selectedTextSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_21);
		int selectedTextColor = ResourceUtils.getColor(R.color.common_color_label_black);
		Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
		
		// Only the tab that is current when built is styled as selected here; the others keep the
		// layout's own styling until onDeselected first runs.
		if (selectedCategoryName.equals(activity.currentCategory)) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
			titleText.setTextColor(selectedTextColor);
			titleText.setTypeface(selectedTypeface);
		}
		
		titleView.setContentView(contentView);
		// The listener captures the text view and both style sets, so each title restyles itself.
		// Selection gives the 21 size, black text and a bold face; deselection gives the 18 size,
		// grey text and the default face.
		titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
			@Override
			public void onDeselected(int index, int totalCount) {
				titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, deselectedTextSize);
				titleText.setTextColor(deselectedTextColor);
				titleText.setTypeface(deselectedTypeface);
			}
			
			@Override
			public void onSelected(int index, int totalCount) {
				titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
				titleText.setTextColor(selectedTextColor);
				titleText.setTypeface(selectedTypeface);
			}
			
			// Swipe progress is ignored, so the style flips only on a full select or deselect,
			// with no gradual blend.
			@Override
			public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
			}
			
			@Override
			public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
			}
		});
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured per title, so a click always moves the pager to the page
				// that matches the tab it was built for.
				activity.contentPager.setCurrentItem(position);
			}
		});
		
		return titleView;
	}
}
