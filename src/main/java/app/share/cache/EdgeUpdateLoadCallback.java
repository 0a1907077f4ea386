/*
 * Takes the JSON text of a cached edge update map and parses it into edge key to ID sets. It then
 * rebuilds EdgeUpdateCache's shared map: the map is cleared first, then the IDs of each non-empty
 * set are fed one by one through EdgeUpdateConsumer. When a listener is present, it is cast to
 * GroupEdgeCallback and that callback's listener to SyncListenerImpl.
 */
package app.share.cache;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.GroupEdgeCallback;
import app.cache.disk.SyncListenerImpl;
import app.util.AppUtils;

import java.util.Map;
import java.util.Set;

/**
 * 边更新集加载回调
 */
public class EdgeUpdateLoadCallback implements FileCache.LoadCallback {
    public final EdgeUpdateCache cache;
    public final EdgeUpdateCache.LoadListener listener;

    public EdgeUpdateLoadCallback(EdgeUpdateCache cache, EdgeUpdateCache.LoadListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("all")
    public void onLoaded(String json) {
        // The TypeReference subclass keeps the generic Map and Set types, which fastjson needs to
        // build typed collections.
        Map<String, Set<String>> edgeSetMap = JSON.parseObject(json, new EdgeSetMapType(this.cache));
        // Cleared before the replay, so keys missing from this JSON do not survive from an earlier
        // load.
        this.cache.clearUpdatedSets();
        if (AppUtils.hasEntries(edgeSetMap)) {
            Stream.of(edgeSetMap).forEach(entry -> {
                Set<String> value = entry.getValue();
                if (AppUtils.isNotEmpty(value)) {
                    Stream.of(value).forEach(new EdgeUpdateConsumer(this.cache, entry));
                }
            });
        }
        if (this.listener != null) {
            // 监听者按分组边回调处理
            Map<String, Set<String>> updatedSetMap = EdgeUpdateCache.updatedSetMap;
            // The listener must be a GroupEdgeCallback; any other LoadListener implementation
            // throws ClassCastException here.
            GroupEdgeCallback groupEdgeCallback = (GroupEdgeCallback) this.listener;
            String message = "loadEdgeUpdateSetFromCacheAsync: updatedSetMap=" + updatedSetMap;
            CacheManager.GroupEdgeUpdatedListener syncListener = groupEdgeCallback.callback;
            if (syncListener != null) {
                // Likewise, a non-null callback must be a SyncListenerImpl or the cast throws.
                CacheManager.GroupEdgeUpdatedListener listenerImpl = (SyncListenerImpl) syncListener;
                updatedSetMap.size();
            }
        }
    }
}
