/*
 * When a pager adapter update reports code 3, selects the stored position in both the category
 * navigator and the content pager so the two stay in step.
 */
package app.main.callback;

import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.mind.module.main.view.MainActivity;

public class TabSelectCallback implements CommonPagerAdapter.UpdateListener {
	
	public final MainActivity activity;
	public final int position;
	
	public TabSelectCallback(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onUpdateFinished(int code) {
		// Any other finish code leaves both selections unchanged.
		if (code == 3) {
			activity.categoryNavigator.onPageSelected(position);
			activity.contentPager.setCurrentItem(position);
		}
	}
}
