/*
 * Keeps one saved vertex version per category, "own" or "foreign", in the app's DataCache under a
 * key built from the category and a fixed name. getCategoryId maps an API name to a category, and
 * the save, load, clear and size methods then use that category to reach the same key. Versions
 * are stored as decimal strings and turned back into longs through LongUtils. Synchronous and
 * callback-based variants exist for both save and load. The no-argument clear and size methods act
 * on both categories together.
 */
package com.selvotra.data.center.vertex.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.utils.LongUtils;

/**
 * 顶点版本管理器，实现如下功能：
 * 1) 保存顶点版本到App的缓存数据中
 * 2) 从App的缓存数据中加载顶点版本
 */
public class VertexVersionManager {

    private static final String TAG = VertexVersionManager.class.getSimpleName();

    // 本地顶点版本缓存Key名称
    public static final String VERTEX_VERSION = "vertex_version";
    /**
     * API name fragments that getCategoryId checks; only the foreign one is tested, and the owner
     * name is there for symmetry with it.
     */
    public static final String API_INCREMENT_OWNER_DATA = "incrementOwnerData";
    // 自己的本地顶点版本
    public static final String VERTEX_CATEGORY_OWN = "vertex_category_own";
    public static final String API_INCREMENT_FOREIGN_DATA = "incrementForeignData";
    // 他人的本地顶点版本
    public static final String VERTEX_CATEGORY_FOREIGN = "vertex_category_foreign";

    private VertexVersionManager() { }

    /**
     * volatile makes the instance built inside the synchronized block fully visible to threads
     * that read it through the unsynchronized first null check.
     */
    private static volatile VertexVersionManager sInstance = null;

    public static VertexVersionManager getInstance() {
        if (sInstance == null) {
            synchronized(VertexVersionManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexVersionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据API名称获取对应的本地顶点版本分类Id
     *
     * @param apiName API名称
     * @return String 本地顶点版本分类Id
     */
    public String getCategoryId(String apiName) {
        String categoryId;

        // A substring match, so apiName must be non-null. A name containing "incrementForeignData"
        // maps to the foreign category, and every other name maps to own, including ones with
        // "incrementOwnerData" or with neither fragment.
        if (apiName.contains(API_INCREMENT_FOREIGN_DATA)) {
            categoryId = VERTEX_CATEGORY_FOREIGN;
        } else {
            categoryId = VERTEX_CATEGORY_OWN;
        }
        return categoryId;
    }

    /**
     * 根据顶点版本分类Id缓存数据Key
     *
     * @param name 缓存数据Key名称
     * @param categoryId 本地顶点版本分类Id
     * @return String 缓存数据Key
     */
    private String getCacheKey(String name, String categoryId) {
        // The raw key is category, underscore, name. For example, own plus VERTEX_VERSION gives
        // "vertex_category_own_vertex_version", which CacheKeyHelper then turns into the real
        // cache key. Every method here builds its key this way, so save, load, clear and size
        // always hit the same entry.
        return CacheKeyHelper.getCacheKey(String.format("%s_%s", categoryId, name));
    }

    /**
     * 保存本地顶点版本到App缓存(同步调用)
     *
     * @param categoryId 本地顶点版本分类Id
     * @param version 本地最新顶点版本
     */
    public void saveVertexVersionToCache(String categoryId, long version) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);

        Log.e(TAG, "saveVertexVersionToCache: categoryId=" + categoryId + " version=" + version);

        // The long is written as its decimal string, for example 42 becomes "42". That is the form
        // the load methods parse back.
        DataCache.getInstance().save(vertexVersionCacheDataKey, String.valueOf(version));
    }

    /**
     * 从App的缓存数据中加载本地顶点版本(同步调用)
     *
     * @param categoryId 本地顶点版本分类Id
     * @return long 本地顶点版本
     */
    public long loadVertexVersionFromCache(String categoryId) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);
        // Whatever DataCache returns, including a missing entry, goes through LongUtils.getValue,
        // so the value returned depends on how that helper treats such input.
        long vertexVersion = LongUtils.getValue(DataCache.getInstance().load(vertexVersionCacheDataKey));

        Log.e(TAG, "loadVertexVersionFromCache: categoryId=" + categoryId + " vertexVersion=" + vertexVersion);

        return vertexVersion;
    }

    /**
     * 保存本地顶点版本到App缓存(异步调用)
     *
     * @param categoryId 本地顶点版本分类Id
     * @param version 本地最新顶点版本
     * @param callback 保存顶点版本回调
     */
    public void saveVertexVersionToCacheAsync(
            String categoryId,
            long version,
            SaveVertexVersionCallback callback
    ) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);

        Log.e(TAG, "saveVertexVersionToCacheAsync: categoryId=" + categoryId + " version=" + version);

        // Only a success path is wired, so the caller's callback runs only when DataCache reports
        // success. A null callback is allowed and simply skipped.
        DataCache.getInstance().saveAsync(vertexVersionCacheDataKey, String.valueOf(version), new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 保存顶点版本回调
     */
    public interface SaveVertexVersionCallback {
        /**
          * 保存成功
         */
        void onSuccess();
    }

    /**
     * 从App的缓存数据中加载本地顶点版本(异步调用)
     *
     * @param categoryId 本地顶点版本分类Id
     * @param callback 加载顶点版本回调
     */
    public void loadVertexVersionFromCacheAsync(
            String categoryId,
            LoadVertexVersionCallback callback
    ) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);

        DataCache.getInstance().loadAsync(vertexVersionCacheDataKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String cacheValue) {
                // The cached string is parsed inside the DataCache callback. The caller receives
                // the long only through LoadVertexVersionCallback, and a null callback is skipped.
                long vertexVersion = LongUtils.getValue(cacheValue);

                Log.i(TAG, "loadVertexVersionFromCacheAsync: vertexVersion=" + vertexVersion);

                if (callback != null) {
                    callback.onSuccess(vertexVersion);
                }
            }
        });
    }

    /**
     * 加载顶点版本回调
     */
    public interface LoadVertexVersionCallback {
        /**
         * 加载成功
         *
         * @param vertexVersion 顶点版本
         */
        void onSuccess(long vertexVersion);
    }

    /**
     * 清除App的缓存数据中的本地顶点版本
     *
     * @param categoryId 本地顶点版本分类Id
     */
    public void clearVertexVersionFromCache(String categoryId) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);
        // The result of the removal is only logged. Callers get no indication of whether an entry
        // existed.
        boolean remove = DataCache.getInstance().remove(vertexVersionCacheDataKey);

        Log.i(TAG, "clearVertexVersionFromCache: remove=" + remove + " categoryId=" + categoryId);
    }

    /**
     * 清除App的缓存数据中的本地顶点版本
     */
    public void clearVertexVersionFromCache() {
        // 清除自己的本地顶点版本
        clearVertexVersionFromCache(VERTEX_CATEGORY_OWN);

        // 清除他人的本地顶点版本
        clearVertexVersionFromCache(VERTEX_CATEGORY_FOREIGN);
    }

    /**
     * 获取本地顶点版本缓存数据大小
     *
     * @param categoryId 本地顶点版本分类Id
     * @return 本地顶点版本缓存数据大小
     */
    public long getVertexVersionCacheSize(String categoryId) {
        String vertexVersionCacheDataKey = getCacheKey(VERTEX_VERSION, categoryId);
        long cacheSize = DataCache.getInstance().getCacheSize(vertexVersionCacheDataKey);

        return cacheSize;
    }

    /**
     * 获取本地顶点版本缓存数据大小
     *
     * @return 本地顶点版本缓存数据大小
     */
    public long getVertexVersionCacheSize() {
        // 自己的本地顶点版本缓存数据大小
        long cacheSizeOwn = getVertexVersionCacheSize(VERTEX_CATEGORY_OWN);
        // 他人的本地顶点版本缓存数据大小
        long cacheSizeForeign = getVertexVersionCacheSize(VERTEX_CATEGORY_FOREIGN);

        // Total of the own and foreign entries, each measured by DataCache for its own key.
        return cacheSizeOwn + cacheSizeForeign;
    }

}
