/*
 * Save-completion callback whose only effect on success is one verbose log line; the activity
 * argument is not stored.
 */
package app.main.callback;

import android.util.Log;
import app.cache.disk.CacheManager;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

public class FavoriteRecordCallback implements CacheManager.SaveGroupRecordedCallback {

	public FavoriteRecordCallback(MainActivity activity) {
	}

	@Override
	public void onSuccess() {
		// Logs under the activity's tag so the message sits with the activity's other output.
		LogUtils.log(Log.VERBOSE, MainActivity.TAG, "tryToAddFavoriteVertexRecord: saveGroupDefaultVertexRecordLoadedToCacheAsync 00==");
	}
}
