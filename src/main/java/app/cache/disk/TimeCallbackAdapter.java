/*
 * Implements FollowFetchCallbacks.TimeCallback by keeping a CacheManager and a
 * CacheManager.PersonalInfoCallback; it declares no callback methods itself.
 */
package app.cache.disk;

import app.vertex.follow.cache.FollowFetchCallbacks;

public class TimeCallbackAdapter implements FollowFetchCallbacks.TimeCallback {
    public final CacheManager owner;
    public final CacheManager.PersonalInfoCallback listener;

    public TimeCallbackAdapter(CacheManager owner, CacheManager.PersonalInfoCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
