/*
 * Records, per user and per calendar day, whether the update dialog has been shown, and stores the
 * flag in the disk-backed DataCache. Every operation derives the same key from today's date, the
 * UPDATE_DIALOG_SHOWN constant and the current cache user id, so a new day or a different user
 * starts from an unwritten entry. The synchronous and asynchronous save and load variants share
 * that key; the async ones run on DataCache's worker pool and report back on the UI thread. Access
 * goes through a lazily created singleton.
 */
package com.selvotra.data.center.app.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import app.util2.BooleanUtils;
import app.util2.DateUtils;

/*
 *  App 管理器
 */
public class AppManager {

    private static final String TAG = AppManager.class.getSimpleName();

    // 更新弹窗是否展示过
    public static final String UPDATE_DIALOG_SHOWN = "update_dialog_shown";

    /**
     * 单例
     */
    private volatile static AppManager sInstance = null;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that pass the first unlocked null check.
     */
    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    private AppManager() {

    }

    /**
     * Prefixes the date, and CacheKeyHelper then appends the uid: with date D and uid U,
     * update_dialog_shown becomes D_update_dialog_shown_U. Because DateUtils.getToday is read
     * again on every call, a save before midnight and a load after it use different keys.
     */
    private String getCacheKey(String key) {
        String cacheKey = String.format("%s_%s", DateUtils.getToday(), key);
        return CacheKeyHelper.getCacheKey(cacheKey);
    }

    public void saveUpdateDialogShownToCache(boolean updateDialogShown) {
        String key = getCacheKey(UPDATE_DIALOG_SHOWN);
        Log.e(TAG, "saveUpdateDialogShownToCache: updateDialogShown=" + updateDialogShown);
        // DataCache serializes a non-String value through fastjson, so the stored text is true or
        // false.
        DataCache.getInstance().save(key, updateDialogShown);
    }

    public boolean loadUpdateDialogShownFromCache() {
        String key = getCacheKey(UPDATE_DIALOG_SHOWN);
        String updateDialogShownStr = DataCache.getInstance().load(key);
        Log.e(TAG, "loadUpdateDialogShownFromCache: updateDialogShownStr=" + updateDialogShownStr);
        // Converts the stored true/false text back to a boolean.
        boolean updateDialogShown = BooleanUtils.getValue(updateDialogShownStr);
        return updateDialogShown;
    }

    /**
     * 异步-保存更新弹窗展示状态回调
     */
    public interface SaveUpdateDialogShownCallback {
        void onSuccess();
    }

    /**
     * The key is computed on the calling thread before the work is queued; if the callback is
     * null, it is skipped.
     */
    public void saveUpdateDialogShownToCacheAsync(boolean updateDialogShown, SaveUpdateDialogShownCallback callback) {
        String key = getCacheKey(UPDATE_DIALOG_SHOWN);
        Log.e(TAG, "saveUpdateDialogShownToCacheAsync: updateDialogShown=" + updateDialogShown);
        DataCache.getInstance().saveAsync(key, updateDialogShown, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 异步-加载更新弹窗展示状态回调
     */
    public interface LoadUpdateDialogShownCallback {
        void onSuccess(boolean updateDialogShown);
    }

    /**
     * The text is converted inside the UI-thread callback, and only when a callback was given.
     */
    public void loadUpdateDialogShownFromCacheAsync(LoadUpdateDialogShownCallback callback) {
        String key = getCacheKey(UPDATE_DIALOG_SHOWN);
        DataCache.getInstance().loadAsync(key, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "loadUpdateDialogShownFromCacheAsync: result=" + result);
                if (callback != null) {
                    boolean updateDialogShown = BooleanUtils.getValue(result);
                    callback.onSuccess(updateDialogShown);
                }
            }
        });
    }

    /**
     * Removes only today's entry for the current user; entries stored under earlier dates stay in
     * the cache.
     */
    public void clearUpdateDialogShownFromCache() {
        String key = getCacheKey(UPDATE_DIALOG_SHOWN);
        DataCache.getInstance().remove(key);
    }

}
