/*
 * Presents a ForwardMapSaveCallback as an AuthManager.ProfileListener, keeping only the listener
 * and not the CacheManager argument.
 */
package app.cache.disk;

import app.user.session.AuthManager;

public class SuccessCallbackAdapter implements AuthManager.ProfileListener {

    public final CacheManager.ForwardMapSaveCallback callback;

    public SuccessCallbackAdapter(CacheManager cacheManager, CacheManager.ForwardMapSaveCallback listener) {
        this.callback = listener;
    }
}
