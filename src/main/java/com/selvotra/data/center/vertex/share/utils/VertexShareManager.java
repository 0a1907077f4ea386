/*
 * Keeps a process-wide map from vertex identity id to share version and mirrors it to DataCache as
 * one JSON string under a single key built from VERTEX_SHARE_VERSION. Writes change the in-memory
 * map first and then serialize the whole map, so the cache always holds a full snapshot rather
 * than one entry. Loads parse that snapshot and make memory match it exactly. Blocking and async
 * variants share the same key and map. The async variants pass on only the success notification
 * and skip a null callback.
 */
package com.selvotra.data.center.vertex.share.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Stream;
import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.utils.LongUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class VertexShareManager {

    private final static String TAG = "VertexShareManager";

    public final static String VERTEX_SHARE_VERSION = "vertex_share_version";

    private volatile static VertexShareManager sInstance;

    /**
     * Static, so every caller shares one map. Because it is a ConcurrentHashMap, a null id passed
     * to put, get, containsKey or remove throws NullPointerException.
     */
    private final static Map<String, Long> VERTEX_SHARE_VERSION_MAP = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field makes sure other threads see the instance only
     * after it is fully constructed.
     */
    public static VertexShareManager getInstance() {
        if (sInstance == null) {
            synchronized (VertexShareManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexShareManager();
                }
            }
        }
        return sInstance;
    }

    private VertexShareManager() {

    }

    private String getCacheKey(String key) {
        return CacheKeyHelper.getCacheKey(key);
    }

    /**
     * Changes memory only; nothing is persisted until one of the save methods runs.
     */
    public void updateVertexShareVersionMap(String vertexIdentityId, long shareVersion) {
        VERTEX_SHARE_VERSION_MAP.put(vertexIdentityId, shareVersion);
    }

    /**
     * Writes the entire current map over the cached value, so entries removed from memory also
     * disappear from the cache on the next save.
     */
    public void saveVertexShareVersionMapToCache() {
        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        DataCache.getInstance().save(cacheKey, JSON.toJSONString(VERTEX_SHARE_VERSION_MAP));
    }

    public void saveVertexShareVersionToCache(String vertexIdentityId, long shareVersion) {
        updateVertexShareVersionMap(vertexIdentityId, shareVersion);

        saveVertexShareVersionMapToCache();
    }

    /**
     * The JSON string is built on the calling thread before saveAsync starts, so updates made
     * after this call are not part of this save.
     */
    public void saveVertexShareVersionMapToCacheAsync(SaveVertexShareVersionCallback callback) {
        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        DataCache.getInstance().saveAsync(cacheKey, JSON.toJSONString(VERTEX_SHARE_VERSION_MAP), new DataCache.SaveCacheCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void saveVertexShareVersionToCacheAsync(String vertexIdentityId, long shareVersion, SaveVertexShareVersionCallback callback) {
        updateVertexShareVersionMap(vertexIdentityId, shareVersion);

        saveVertexShareVersionMapToCacheAsync(callback);
    }

    /**
     * The map returns null for an unknown id; LongUtils.getValue turns that into the long that is
     * returned.
     */
    public long getVertexShareVersion(String vertexIdentityId) {
        return LongUtils.getValue(VERTEX_SHARE_VERSION_MAP.get(vertexIdentityId));
    }

    /**
     * Blocking read that replaces the whole in-memory map with the cached snapshot, not just a
     * single entry.
     */
    public void loadVertexShareVersionMapFromCache() {
        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        updateVertexShareVersionMap(DataCache.getInstance().load(cacheKey));
    }

    /**
     * Entries missing from the parsed result are removed, so the cache replaces memory instead of merging with it.
     * Entries that were updated but never saved are dropped. If the parsed result is null or
     * empty, the map ends up empty.
     */
    private void updateVertexShareVersionMap(String cache) {
        Map<String, Long> cacheMap = JSON.parseObject(cache, new TypeReference<Map<String, Long>>() {});
        if (ObjectUtils.isNotEmpty(cacheMap)) {
            // The puts run before retainAll, so ids in both keep the cached value. For example,
            // memory {a=1,c=2} and cache {a=4,b=5} give {a=4,b=5,c=2}, then {a=4,b=5}.
            Stream.of(cacheMap)
                    .forEach(entry -> updateVertexShareVersionMap(entry.getKey(), entry.getValue()));
            VERTEX_SHARE_VERSION_MAP.keySet().retainAll(cacheMap.keySet());
        } else {
            clearVertexShareVersionMap();
        }
    }

    /**
     * Reloads the whole map from the cache on every call before reading one id.
     */
    public long loadVertexShareVersionFromCache(String vertexIdentityId) {
        loadVertexShareVersionMapFromCache();
        return getVertexShareVersion(vertexIdentityId);
    }

    public void loadVertexShareVersionMapFromCacheAsync(LoadVertexShareVersionMapCallback callback) {
        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        DataCache.getInstance().loadAsync(cacheKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String cache) {
                updateVertexShareVersionMap(cache);

                if (callback != null) {
                    // The callback receives the shared map itself, so later updates and clears
                    // show up through that reference.
                    callback.onSuccess(VERTEX_SHARE_VERSION_MAP);
                }
            }
        });
    }

    public void loadVertexShareVersionFromCacheAsync(final String vertexIdentityId, LoadVertexShareVersionCallback callback) {
        loadVertexShareVersionMapFromCacheAsync(new LoadVertexShareVersionMapCallback() {
            @Override
            public void onSuccess(Map<String, Long> vertexShareVersionMap) {
                // Reads through getVertexShareVersion after the map has been refreshed and ignores
                // the map argument, so an absent id is handled the same way as in the blocking
                // path.
                long shareVersion = getVertexShareVersion(vertexIdentityId);
                if (callback != null) {
                    callback.onSuccess(shareVersion);
                }
            }
        });
    }

    public void expungeVertexShareVersionMap(String vertexIdentityId) {
        if (VERTEX_SHARE_VERSION_MAP.containsKey(vertexIdentityId)) {
            VERTEX_SHARE_VERSION_MAP.remove(vertexIdentityId);
        }
    }

    /**
     * Saves the full map after removing the id, so the cached snapshot no longer contains it.
     */
    public void expungeVertexShareVersionFromCache(String vertexIdentityId) {
        expungeVertexShareVersionMap(vertexIdentityId);

        saveVertexShareVersionMapToCache();
    }

    public boolean containsVertexShareVersion(String vertexIdentityId) {
        return VERTEX_SHARE_VERSION_MAP.containsKey(vertexIdentityId);
    }

    public boolean isVertexShareVersionMapEmpty() {
        return VERTEX_SHARE_VERSION_MAP.isEmpty();
    }

    public void clearVertexShareVersionMap() {
        VERTEX_SHARE_VERSION_MAP.clear();
    }

    /**
     * Unlike clearVertexShareVersionMap, this also removes the cached entry.
     */
    public void clearVertexShareVersionFromCache() {
        clearVertexShareVersionMap();

        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        DataCache.getInstance().remove(cacheKey);
    }

    /**
     * Reports the size of the single cache entry that holds the whole serialized map.
     */
    public long getVertexShareVersionCacheSize() {
        String cacheKey = getCacheKey(VERTEX_SHARE_VERSION);
        return DataCache.getInstance().getCacheSize(cacheKey);
    }

    /**
     * Called after an async load with the shared, already refreshed map.
     */
    public interface LoadVertexShareVersionMapCallback {

        void onSuccess(Map<String, Long> vertexShareVersionMap);

    }

    /**
     * Called after an async load with the version of the requested id.
     */
    public interface LoadVertexShareVersionCallback {

        void onSuccess(long shareVersion);

    }

    /**
     * Called once DataCache reports that the async save succeeded.
     */
    public interface SaveVertexShareVersionCallback {

        void onSuccess();

    }

}
