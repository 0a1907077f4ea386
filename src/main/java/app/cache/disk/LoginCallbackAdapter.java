/*
 * Implements TokenManager.LoginCallback and keeps only the SaveViewModeCallback; the CacheManager
 * passed in is dropped.
 */
package app.cache.disk;

import app.startup.TokenManager;

public class LoginCallbackAdapter implements TokenManager.LoginCallback {
    public final CacheManager.SaveViewModeCallback listener;

    public LoginCallbackAdapter(CacheManager owner, CacheManager.SaveViewModeCallback listener) {
        this.listener = listener;
    }
}
