package app.vertex.cache;

import android.util.Log;
import app.cache.disk.FileCache;

import com.selvotra.utils.LogUtils;

/**
 * Success callback that logs, under the home screen's tag, once the official edge list has been
 * saved to the cache; the first constructor argument is not kept. Nothing else happens here.
 */
public class HomeEdgeListCallback implements FileCache.SuccessCallback {
    /** Log tag of the home screen, whose edge list load this save belongs to. */
    private static final String HOME_TAG = "HomeActivity";

    public final ExportListenerHolder.ExportCompleteListener listener;

    public HomeEdgeListCallback(ExportListenerHolder factoryGet, ExportListenerHolder.ExportCompleteListener listenerWrap) {
        this.listener = listenerWrap;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // 4 is Log.INFO.
            LogUtils.log(Log.INFO, HOME_TAG,
                    "onLoadEdgeListSuccess saveOfficialEdgeListLoadedToCacheAsync onSuccess: ==");
        }
    }
}
