package com.selvotra.data.center.vertex.share.utils;

import android.util.ArraySet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Stream;
import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.utils.ObjectUtils;

import java.util.Set;

/**
 * Keeps edge ids in one static set and stores it as JSON under the key CacheKeyHelper derives from
 * FOREIGN_EDGE_UPDATED.
 */
public class EdgeUpdateManager {
    private static final String TAG = EdgeUpdateManager.class.getSimpleName();

    public static final String FOREIGN_EDGE_UPDATED = "foreign_edge_updated";

    /**
     * Static, so every caller shares this one set. The cache only changes when a save method runs.
     */
    private static final ArraySet<String> FOREIGN_EDGE_UPDATED_SET = new ArraySet<>();

    private volatile static EdgeUpdateManager sInstance;

    private EdgeUpdateManager() {
    }

    public static EdgeUpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (EdgeUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new EdgeUpdateManager();
                }
            }
        }
        return sInstance;
    }

    private String getCacheKey(String cacheKey) {
        return CacheKeyHelper.getCacheKey(cacheKey);
    }

    /**
     * Adds only if absent, so the set never holds an id twice.
     */
    public void updateForeignEdgeUpdatedSet(String edgeId) {
        if (!containsForeignEdgeUpdated(edgeId)) {
            FOREIGN_EDGE_UPDATED_SET.add(edgeId);
        }
    }

    public void saveForeignEdgeUpdatedSetToCache() {
        String cacheKey = getCacheKey(FOREIGN_EDGE_UPDATED);
        DataCache.getInstance().save(cacheKey, JSON.toJSONString(FOREIGN_EDGE_UPDATED_SET));
    }

    public void saveForeignEdgeUpdatedToCache(String edgeId) {
        updateForeignEdgeUpdatedSet(edgeId);
        saveForeignEdgeUpdatedSetToCache();
    }

    /**
     * The set is serialised here, on the caller's thread, so changes made afterwards are not in
     * this write. The callback fires only on success and never on failure.
     */
    public void saveForeignEdgeUpdatedSetToCacheAsync(SaveForeignEdgeUpdatedCallback callback) {
        String cacheKey = getCacheKey(FOREIGN_EDGE_UPDATED);
        DataCache.getInstance().saveAsync(cacheKey, JSON.toJSONString(FOREIGN_EDGE_UPDATED_SET), new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void saveForeignEdgeUpdatedToCacheAsync(String edgeId, SaveForeignEdgeUpdatedCallback callback) {
        updateForeignEdgeUpdatedSet(edgeId);
        saveForeignEdgeUpdatedSetToCacheAsync(callback);
    }

    public void loadForeignEdgeUpdatedSetFromCache() {
        String cacheKey = getCacheKey(FOREIGN_EDGE_UPDATED);
        String json = DataCache.getInstance().load(cacheKey);
        updateForeignEdgeUpdatedSetInternal(json);
    }

    /**
     * Parses before clearing, so if parsing throws, the old set stays intact. If parsing yields
     * null or an empty set, the set ends up empty.
     */
    private void updateForeignEdgeUpdatedSetInternal(String json) {
        ArraySet<String> arraySet = JSON.parseObject(json, new TypeReference<ArraySet<String>>() {
        });
        clearForeignEdgeUpdatedSet();
        if (ObjectUtils.isNotEmpty(arraySet)) {
            Stream.of(arraySet).forEach(edgeId -> updateForeignEdgeUpdatedSet(edgeId));
        }
    }

    public void loadForeignEdgeUpdatedSetFromCacheAsync(LoadForeignEdgeUpdatedSetCallback callback) {
        String cacheKey = getCacheKey(FOREIGN_EDGE_UPDATED);
        DataCache.getInstance().loadAsync(cacheKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String json) {
                updateForeignEdgeUpdatedSetInternal(json);
                if (callback != null) {
                    // Hands over the live set, not a copy, so the callback sees any later changes.
                    callback.onSuccess(FOREIGN_EDGE_UPDATED_SET);
                }
            }

        });
    }

    /**
     * Removes from memory only. Use expungeForeignEdgeUpdatedFromCache to persist the removal.
     */
    public void expungeForeignEdgeUpdatedSet(String edgeId) {
        if (containsForeignEdgeUpdated(edgeId)) {
            FOREIGN_EDGE_UPDATED_SET.remove(edgeId);
        }
    }

    public void expungeForeignEdgeUpdatedFromCache(String edgeId) {
        expungeForeignEdgeUpdatedSet(edgeId);
        saveForeignEdgeUpdatedSetToCache();
    }

    public boolean containsForeignEdgeUpdated(String edgeId) {
        return FOREIGN_EDGE_UPDATED_SET.contains(edgeId);
    }

    /**
     * Returns the live set. Changes made through it reach the cache only on the next save.
     */
    public Set<String> getForeignEdgeUpdatedSet() {
        return FOREIGN_EDGE_UPDATED_SET;
    }

    public boolean isForeignEdgeUpdatedSetEmpty() {
        return FOREIGN_EDGE_UPDATED_SET.isEmpty();
    }

    public void clearForeignEdgeUpdatedSet() {
        FOREIGN_EDGE_UPDATED_SET.clear();
    }

    /**
     * Clears memory and also deletes the cache entry, unlike clearForeignEdgeUpdatedSet, which
     * only clears memory.
     */
    public void clearForeignEdgeUpdatedFromCache() {
        clearForeignEdgeUpdatedSet();
        String cacheKey = getCacheKey(FOREIGN_EDGE_UPDATED);
        DataCache.getInstance().remove(cacheKey);
    }

    public interface SaveForeignEdgeUpdatedCallback {
        void onSuccess();
    }

    public interface LoadForeignEdgeUpdatedCallback {
        void onSuccess();
    }

    public interface LoadForeignEdgeUpdatedSetCallback {
        void onSuccess(ArraySet<String> foreignEdgeUpdatedSet);
    }
}
