/*
 * Adapts FileCache's success signal into the group-version save callback. On success it unwraps
 * the held callback and fires the CacheManager callback stored inside it.
 */
package app.group.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.GroupVersionSavedCallback;

/**
 * 保存缓存成功后回调，通知外界.
 */
public class SuccessCallbackAdapter implements FileCache.SuccessCallback {
    public final GroupCacheHolder.SuccessCallback callback;

    public SuccessCallbackAdapter(GroupCacheHolder holder, GroupCacheHolder.SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        GroupCacheHolder.SuccessCallback callback = this.callback;
        if (callback != null) {
            // The held callback must be a GroupVersionSavedCallback or this cast throws. A null
            // outer or inner callback is skipped silently.
            CacheManager.SaveGroupVersionCallback saveCallback = ((GroupVersionSavedCallback) callback).callback;
            if (saveCallback != null) {
                saveCallback.onSuccess();
            }
        }
    }
}
