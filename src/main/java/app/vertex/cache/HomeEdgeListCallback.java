package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ForwardingCallback;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

/**
 * Success callback that logs once the edge list has been saved to the cache; the first constructor
 * argument is not kept.
 */
public class HomeEdgeListCallback implements FileCache.SuccessCallback {
    public final ExportListenerHolder.ExportCompleteListener listener;

    public HomeEdgeListCallback(ExportListenerHolder factoryGet, ExportListenerHolder.ExportCompleteListener listenerWrap) {
        this.listener = listenerWrap;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // listener must be a ForwardingCallback and its inner listener a
            // HomeActivity.EdgeListSaveCallback, or the casts throw.
            CacheManager.EdgeListSaveListener saveListener = ((ForwardingCallback) listener).listener;
            if (saveListener != null) {
                CacheManager.EdgeListSaveListener homeCallback = (HomeActivity.EdgeListSaveCallback) saveListener;
                String tag = HomeActivity.TAG;
                // 4 is Log.INFO.
                LogUtils.log(4, HomeActivity.TAG,
                        "onLoadEdgeListSuccess saveOfficialEdgeListLoadedToCacheAsync onSuccess: ==");
            }
        }
    }
}
