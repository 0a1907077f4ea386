/*
 * Takes a view mode string loaded from the file cache and converts it to an int. It stores the int
 * on the CacheManager field for the requesting page, then hands it to that page's callback.
 */
package app.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.util2.IndexUtils;

public class KeyValueCallback implements FileCache.LoadCallback {

    public final EdgeConfig.ModeListener listener;

    /**
     * Only the listener is stored; the EdgeConfig argument is not kept.
     */
    public KeyValueCallback(EdgeConfig edgeConfig, EdgeConfig.ModeListener modeListener) {
        listener = modeListener;
    }

    @Override
    public void onLoaded(String value) {
        int viewMode = IndexUtils.toInt(value);
        if (null != listener) {
            // The listener must be a CacheManager.PageModeCallback; any other ModeListener
            // implementation fails this cast.
            CacheManager.PageModeCallback callback = (CacheManager.PageModeCallback) listener;
            // remember the mode for the page it was loaded for
            if (callback.page.equals("page_home")) {
                callback.cacheManager.homeViewMode = viewMode;
            } else if (callback.page.equals("page_edge_valid_display")) {
                callback.cacheManager.validDisplayViewMode = viewMode;
            } else if (callback.page.equals("page_edge_user_display")) {
                callback.cacheManager.userDisplayViewMode = viewMode;
            }
            // Reached for every page, including names matching none of the three above, whose mode
            // is forwarded without being stored.
            CacheManager.EdgeViewModeCallback viewModeCallback = callback.callback;
            if (null != viewModeCallback) {
                viewModeCallback.onViewModeLoaded(viewMode);
            }
        }
    }
}
