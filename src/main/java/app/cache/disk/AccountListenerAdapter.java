/*
 * Implements AccountManager.Listener by keeping a CacheManager and a CacheManager.MapCallback; the
 * class declares no listener methods itself.
 */
package app.cache.disk;

import app.user.session.AccountManager;

public class AccountListenerAdapter implements AccountManager.Listener {
    public final CacheManager owner;
    public final CacheManager.MapCallback listener;

    public AccountListenerAdapter(CacheManager owner, CacheManager.MapCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
