/*
 * Click handler that sends the edge user display activity back through navigateBack, whatever view
 * was clicked.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class UserDisplayClickListener implements View.OnClickListener {

	public final EdgeUserDisplayActivity activity;

	public UserDisplayClickListener(EdgeUserDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateBack();
	}
}
