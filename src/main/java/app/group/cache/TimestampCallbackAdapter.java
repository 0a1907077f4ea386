/*
 * Receives a string loaded by FileCache and parses it as a long version. It stores that version in
 * the groupVersion field of the owner held by the wrapped ResultCallbackAdapter.
 */
package app.group.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.GroupIdListCallback;
import app.cache.disk.ResultCallbackAdapter;
import app.util2.NumberUtils;

import java.util.Objects;

/**
 * 读取到缓存的群组版本号后，写入 CacheManager.
 */
public class TimestampCallbackAdapter implements FileCache.LoadCallback {
    public final GroupCacheHolder.ResultCallback callback;

    public TimestampCallbackAdapter(GroupCacheHolder holder, GroupCacheHolder.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(String s) {
        // Parsing happens before the null check, so it runs even when there is nowhere to store
        // the result.
        long version = NumberUtils.parseLongOrZero(s);
        GroupCacheHolder.ResultCallback callback = this.callback;
        // With a null callback, the parsed version is dropped.
        if (callback != null) {
            // Only ResultCallbackAdapter is supported; other ResultCallback implementations
            // fail this cast.
            ResultCallbackAdapter loadedCallback = (ResultCallbackAdapter) callback;
            Objects.requireNonNull(loadedCallback);
            loadedCallback.owner.groupVersion = version;

            CacheManager.IdListCallback listener = loadedCallback.listener;
            if (listener != null) {
                CacheManager.IdListCallback idListCallback = (GroupIdListCallback) listener;
            }
        }
    }
}
