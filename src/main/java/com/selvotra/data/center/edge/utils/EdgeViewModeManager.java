/*
 * Stores the chosen edge view mode for each page in DataCache as a string, and reads it back as an
 * int. Every method derives its key through getCacheKey from the page id and EDGE_VIEW_MODE. As a
 * result, save, load and clear for one page always hit the same entry. The sync and async variants
 * share that key. Async results arrive through the small callback interfaces declared here, and
 * those callbacks may be null. The no-argument clear removes the entries for the three page
 * constants.
 */
package com.selvotra.data.center.edge.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.utils.IntegerUtils;

/**
 * Description:
 * 类功能：帖子展示方式管理器
 */

public class EdgeViewModeManager {

    public static final String EDGE_VIEW_MODE = "edge_view_mode"; //帖子展示方式

    /**
     * Page ids that callers pass as categoryId. The no-argument clear removes these three.
     */
    public static final String PAGE_HOME = "page_home"; //首页
    public static final String PAGE_EDGE_VALID_DISPLAY = "page_edge_valid_display"; //分类展示
    public static final String PAGE_EDGE_USER_DISPLAY = "page_edge_user_display"; //用户展示

    private static final String TAG = "EdgeViewModeManager";

    private volatile static EdgeViewModeManager sInstance;

    public static EdgeViewModeManager getInstance() {
        if (sInstance == null) {
            synchronized (EdgeViewModeManager.class) {
                if (sInstance == null) {
                    sInstance = new EdgeViewModeManager();
                }
            }
        }
        return sInstance;
    }

    private EdgeViewModeManager() {

    }

    /**
     * The page id comes first. For example, getCacheKey(EDGE_VIEW_MODE, "page_home") formats
     * "page_home_edge_view_mode", and CacheKeyHelper then turns that into the final key.
     */
    private String getCacheKey(String key,String categoryId){
        return CacheKeyHelper.getCacheKey(String.format("%s_%s", categoryId, key));
    }

    /**
     * 将展示方式保存至缓存
     *
     * @param categoryId 页面标识
     * @param viewMode        展示方式
     */
    public void saveEdgeViewModeToCache(String categoryId, int viewMode) {
        String key = getCacheKey(EDGE_VIEW_MODE,categoryId);
        Log.e(TAG, "saveEdgeViewModeToCache: categoryId=" + categoryId + " viewMode=" + viewMode);
        DataCache.getInstance().save(key, String.valueOf(viewMode));
    }

    /**
     * 从缓存中获取展示方式
     *
     * @param categoryId 页面标识
     */
    public int loadEdgeViewModeFromCache(String categoryId) {
        String key = getCacheKey(EDGE_VIEW_MODE,categoryId);
        // The cached text goes through IntegerUtils.getValue, so that method decides what a
        // missing or non-numeric entry yields.
        int viewMode = IntegerUtils.getValue(DataCache.getInstance().load(key));
        Log.e(TAG, "loadEdgeViewModeFromCache: categoryId=" + categoryId + " viewMode=" + viewMode);
        return viewMode;
    }

    /**
     * 将展示方式保存至缓存
     *
     * @param categoryId 页面标识
     * @param viewMode        展示方式
     */
    public void saveEdgeViewModeToCacheAsync(String categoryId, int viewMode, final SaveEdgeViewModeCallback callback) {
        String key = getCacheKey(EDGE_VIEW_MODE,categoryId);
        Log.e(TAG, "saveEdgeViewModeToCacheAsync: categoryId=" + categoryId + " viewMode=" + viewMode);
        // The caller's callback runs only from DataCache's success callback, and only when it is
        // not null.
        DataCache.getInstance().saveAsync(key, String.valueOf(viewMode),new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    public interface SaveEdgeViewModeCallback {
        void onSuccess();
    }


    /**
     * 从缓存中获取展示方式
     *
     * @param categoryId 页面标识
     */
    public void loadEdgeViewModeFromCacheAsync(String categoryId, final LoadEdgeViewModeCallback callback) {
        String key = getCacheKey(EDGE_VIEW_MODE,categoryId);
        DataCache.getInstance().loadAsync(key, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String viewModeString) {
                // The string is converted before the null check, so the value is logged even when
                // no callback was given.
                int viewMode = IntegerUtils.getValue(viewModeString);
                Log.i(TAG, "loadEdgeViewModeFromCacheAsync: viewMode=" + viewMode);
                if (callback != null){
                    callback.onSuccess(viewMode);
                }
            }
        });
    }

    public interface LoadEdgeViewModeCallback {
        void onSuccess(int viewMode);
    }


    /**
     * 从缓存中移除展示方式
     *
     * @param categoryId 页面标识
     */
    public void clearEdgeViewModeFromCache(String categoryId) {
        String key = getCacheKey(EDGE_VIEW_MODE,categoryId);
        DataCache.getInstance().remove(key);
    }

    /**
     * Clears only the three page constants. Entries saved under any other categoryId stay in the
     * cache.
     */
    public void clearEdgeViewModeFromCache() {
        clearEdgeViewModeFromCache(PAGE_HOME);
        clearEdgeViewModeFromCache(PAGE_EDGE_VALID_DISPLAY);
        clearEdgeViewModeFromCache(PAGE_EDGE_USER_DISPLAY);
    }

}
