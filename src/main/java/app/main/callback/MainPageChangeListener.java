/*
 * Forwards the scroll progress of the activity's pager to each tab fragment, telling it whether
 * the pager is between pages. Selection events and scroll-state events are ignored.
 */
package app.main.callback;

import androidx.viewpager.widget.ViewPager;

import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.view.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	
	public final MainActivity activity;

	public MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// An empty fragment list skips the loop; every entry must be a MainCommonFragment, or the
		// cast below fails.
		if (app.util.AppUtils.CollectionUtils.isNotEmpty(activity.fragmentList)) {
			com.annimon.stream.Stream fragmentStream = com.annimon.stream.Stream.of(activity.fragmentList);
			while (fragmentStream.iterator().hasNext()) {
				MainCommonFragment commonFragment = (MainCommonFragment) fragmentStream.iterator().next();
				// positionOffset is 0 only when a page sits fully in place, so true means
				// mid-swipe: an offset of 0.4 gives true.
				commonFragment.onTabVisibilityChanged(positionOffset > 0);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
