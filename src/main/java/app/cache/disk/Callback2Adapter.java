/*
 * Implements QuitMemberCache.Callback2 by keeping a CacheManager and a CacheManager.ErrorCallback;
 * it declares no callback methods.
 */
package app.cache.disk;

import app.group.member.QuitMemberCache;

public class Callback2Adapter implements QuitMemberCache.Callback2 {
    public final CacheManager owner;
    public final CacheManager.ErrorCallback listener;

    public Callback2Adapter(CacheManager owner, CacheManager.ErrorCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
