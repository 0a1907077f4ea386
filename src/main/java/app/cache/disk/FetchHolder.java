package app.cache.disk;

import app.vertex.follow.cache.FollowFetchCallbacks;

/**
 * Stores the follow version read from disk in the cache (see FetchRemoteTimeListener).
 */
public class FetchHolder implements FollowFetchCallbacks.TimeCallback {
    public final CacheManager owner;
    public final CacheManager.FollowVersionCallback listener;

    public FetchHolder(CacheManager owner, CacheManager.FollowVersionCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onLoaded(long version) {
        owner.pelbeTixVersion = version;
    }
}
