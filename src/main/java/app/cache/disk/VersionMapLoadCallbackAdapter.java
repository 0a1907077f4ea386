package app.cache.disk;

import app.vertex.cache.GroupVertexVersionStore;

import java.util.Map;

/**
 * Keeps the owner and listener passed to the constructor; the loaded version map goes to the
 * owner.
 */
public class VersionMapLoadCallbackAdapter implements GroupVertexVersionStore.VersionMapLoadCallback {
    public final CacheManager owner;
    public final CacheManager.MemberCallback listener;

    public VersionMapLoadCallbackAdapter(CacheManager owner, CacheManager.MemberCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onMapLoaded(Map<String, Long> versionMap) {
        owner.groupVertexVersionMap = versionMap;
    }
}
