/*
 * Turns a file cache save confirmation into a call on the caller's SaveEdgeViewModeCallback,
 * reached through the wrapper given as listener.
 */
package app.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;

public class PageSuccessCallback implements FileCache.SuccessCallback {

    public final EdgeConfig.SuccessListener listener;

    public PageSuccessCallback(EdgeConfig edgeConfig, EdgeConfig.SuccessListener successListener) {
        listener = successListener;
    }

    @Override
    public void onSuccess() {
        if (null != listener) {
            // The listener must be a CacheManager.SaveEdgeViewModeWrapper or this cast throws; a
            // null inner callback is skipped.
            CacheManager.SaveEdgeViewModeCallback callback = ((CacheManager.SaveEdgeViewModeWrapper) listener).callback;
            if (null != callback) {
                callback.onSuccess();
            }
        }
    }
}
