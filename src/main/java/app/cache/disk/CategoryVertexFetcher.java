/*
 * Implements FollowFetchCallbacks.SuccessCallback and keeps only the NotificationCallback; the
 * CacheManager passed in is not stored.
 */
package app.cache.disk;

import app.vertex.follow.cache.FollowFetchCallbacks;

public class CategoryVertexFetcher implements FollowFetchCallbacks.SuccessCallback {
    public final CacheManager.NotificationCallback listener;

    public CategoryVertexFetcher(CacheManager owner, CacheManager.NotificationCallback listener) {
        this.listener = listener;
    }
}
