/*
 * Click listener that passes every click to the activity's toggleDrawer, ignoring which view was
 * clicked.
 */
package app.main.callback;

import android.view.View;

import com.selvotra.mind.module.main.view.MainActivity;

public class ManageClickListener implements View.OnClickListener {
	
	public final MainActivity activity;
	
	public ManageClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.toggleDrawer();
	}
}
