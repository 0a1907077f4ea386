/*
 * Implements TokenManager.TokenLoadCallback by keeping a CacheManager and a
 * CacheManager.ViewModeCallback; it declares no callback methods itself.
 */
package app.cache.disk;

import app.startup.TokenManager;

public class TokenLoadCallbackAdapter implements TokenManager.TokenLoadCallback {
    public final CacheManager owner;
    public final CacheManager.ViewModeCallback listener;

    public TokenLoadCallbackAdapter(CacheManager owner, CacheManager.ViewModeCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
