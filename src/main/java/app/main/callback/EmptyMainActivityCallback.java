/*
 * Supplies an expunge-complete callback that keeps no state and does nothing when notified.
 */
package app.main.callback;

import app.vertex.cache.DailyVertexUpdateHelper;
import com.selvotra.mind.module.main.view.MainActivity;

public class EmptyMainActivityCallback implements DailyVertexUpdateHelper.ExpungeCallback {

	public EmptyMainActivityCallback(MainActivity activity) {
	}

	@Override
	public void onExpungeComplete(String groupId) {
	}

}
