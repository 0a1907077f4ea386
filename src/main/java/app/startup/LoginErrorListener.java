package app.startup;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.TokenPreloader;
import app.cache.disk.TokenLoadCallbackAdapter;
import app.util2.BooleanUtils;

/**
 * Stores the loaded value as the view mode flag of the cache manager.
 */
public class LoginErrorListener implements FileCache.LoadCallback {

    public final TokenManager.TokenLoadCallback listener;

    public LoginErrorListener(TokenManager tokenManager, TokenManager.TokenLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String value) {
        if (listener != null) {
            // The parsed flag is stored on the cache manager whether or not a callback is set.
            boolean bv = BooleanUtils.parseSafely(value);
            // Only TokenLoadCallbackAdapter listeners work here. Any other type throws
            // ClassCastException.
            TokenLoadCallbackAdapter handler = (TokenLoadCallbackAdapter) listener;
            handler.owner.updateDialogShown = bv;
            CacheManager.ViewModeCallback callback = handler.listener;
            if (callback != null) {
                // A callback of any other type throws ClassCastException on this cast.
                CacheManager.ViewModeCallback preloadCallback = (TokenPreloader.PreloadCallback) callback;
            }
        }
    }
}
