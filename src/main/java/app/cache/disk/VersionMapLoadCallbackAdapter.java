package app.cache.disk;

import app.vertex.cache.GroupVertexVersionStore;

/**
 * Only keeps the owner and listener passed to the constructor.
 */
public class VersionMapLoadCallbackAdapter implements GroupVertexVersionStore.VersionMapLoadCallback {
    public final CacheManager owner;
    public final CacheManager.MemberCallback listener;

    public VersionMapLoadCallbackAdapter(CacheManager owner, CacheManager.MemberCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
