/*
 * Stores and reads one boolean flag, whether the official edge list has been loaded, through
 * DataCache. The key is one that CacheKeyHelper derives from OFFICIAL_EDGE_LIST_LOADED. Each
 * method recomputes the key, then saves, loads or removes the entry, either synchronously or
 * through DataCache callbacks. Loaded values arrive as strings and BooleanUtils.getValue turns
 * them into booleans. The class is a lazily created singleton with no other state.
 */
package com.selvotra.data.center.vertex.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import app.util2.BooleanUtils;

public class VertexOfficialManager {
    private final static String TAG = VertexOfficialManager.class.getSimpleName();

    public static final String OFFICIAL_EDGE_LIST_LOADED = "official_edge_list_loaded";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private volatile static VertexOfficialManager sInstance;

    public static VertexOfficialManager getInstance() {
        if (sInstance == null) {
            synchronized (VertexOfficialManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexOfficialManager();
                }
            }
        }

        return sInstance;
    }

    private VertexOfficialManager() {
    }

    private String getCacheKey(String cacheKeyConstantName) {
        return CacheKeyHelper.getCacheKey(cacheKeyConstantName);
    }

    public void saveOfficialEdgeListLoadedToCache(boolean officialEdgeListLoaded) {
        String officialEdgeListLoadedCacheKey = getCacheKey(OFFICIAL_EDGE_LIST_LOADED);
        Log.e(TAG, "saveOfficialEdgeListLoadedToCache: officialEdgeListLoaded=" + officialEdgeListLoaded);
        DataCache.getInstance().save(officialEdgeListLoadedCacheKey, officialEdgeListLoaded);
    }

    public boolean loadOfficialEdgeListLoadedFromCache() {
        String officialEdgeListLoadedCacheKey = getCacheKey(OFFICIAL_EDGE_LIST_LOADED);
        // The value is read back as a String, and BooleanUtils.getValue turns it into the returned
        // boolean.
        String officialEdgeListLoadedStr = DataCache.getInstance().load(officialEdgeListLoadedCacheKey);
        Log.e(TAG, "loadOfficialEdgeListLoadedFromCache: officialEdgeListLoadedStr=" + officialEdgeListLoadedStr);
        return BooleanUtils.getValue(officialEdgeListLoadedStr);
    }

    public void saveOfficialEdgeListLoadedToCacheAsync(boolean officialEdgeListLoaded, SaveOfficialEdgeListLoadedCallback callback) {
        String officialEdgeListLoadedCacheKey = getCacheKey(OFFICIAL_EDGE_LIST_LOADED);
        Log.e(TAG, "saveOfficialEdgeListLoadedToCacheAsync: officialEdgeListLoaded=" + officialEdgeListLoaded);
        DataCache.getInstance().saveAsync(officialEdgeListLoadedCacheKey, officialEdgeListLoaded, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                // The callback may be null. It is invoked from DataCache's success callback, on
                // whatever thread DataCache uses for that.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void loadOfficialEdgeListLoadedFromCacheAsync(LoadOfficialEdgeListLoadedCallback callback) {
        String officialEdgeListLoadedCacheKey = getCacheKey(OFFICIAL_EDGE_LIST_LOADED);

        DataCache.getInstance().loadAsync(officialEdgeListLoadedCacheKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "loadOfficialEdgeListLoadedFromCacheAsync: result=" + result);
                // The result is logged even when no callback is given; the conversion to boolean
                // happens only when one is.
                if (callback != null) {
                    boolean officialEdgeListLoaded = BooleanUtils.getValue(result);
                    callback.onSuccess(officialEdgeListLoaded);
                }
            }
        });
    }

    public void clearOfficialEdgeListLoadedFromCache() {
        String officialEdgeListLoadedCacheKey = getCacheKey(OFFICIAL_EDGE_LIST_LOADED);
        // Removes the entry; later loads get whatever DataCache returns for a missing key.
        DataCache.getInstance().remove(officialEdgeListLoadedCacheKey);
    }

    /**
     * Receives the converted flag from loadOfficialEdgeListLoadedFromCacheAsync.
     */
    public interface LoadOfficialEdgeListLoadedCallback {
        void onSuccess(boolean officialEdgeListLoaded);
    }

    public interface SaveOfficialEdgeListLoadedCallback {
        void onSuccess();
    }

}
