package app.cache.disk;

import app.vertex.cache.GroupDefaultRecordStore;

import java.util.Map;

/**
 * Keeps the owner and listener passed to the constructor; the loaded map goes to the owner.
 */
public class GroupLoadCallbackAdapter implements GroupDefaultRecordStore.LoadCallback {
    public final CacheManager owner;
    public final CacheManager.ForwardCallback listener;

    public GroupLoadCallbackAdapter(CacheManager owner, CacheManager.ForwardCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoaded(Map<String, Boolean> loadedMap) {
        owner.groupDefaultVertexRecordLoaded = loadedMap;
    }
}
