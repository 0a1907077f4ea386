package app.cache.disk;

import app.vertex.cache.GroupDefaultRecordStore;

/**
 * Only keeps the owner and listener passed to the constructor.
 */
public class GroupLoadCallbackAdapter implements GroupDefaultRecordStore.LoadCallback {
    public final CacheManager owner;
    public final CacheManager.ForwardCallback listener;

    public GroupLoadCallbackAdapter(CacheManager owner, CacheManager.ForwardCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
