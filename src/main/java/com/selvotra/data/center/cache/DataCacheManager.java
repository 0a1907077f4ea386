/*
 * Groups the cached version data of three features (vertex sharing, notifications and vertices)
 * behind one clear operation and one size query. Each step delegates to that feature's manager
 * singleton, and clearCache and getCacheSize cover the same three managers. The async size query
 * computes on an IO thread and delivers a formatted string on the UI thread.
 */
package com.selvotra.data.center.cache;

import app.cache.disk.CacheManager;
import android.util.Log;

import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.data.center.notification.utils.NotificationVersionManager;
import com.selvotra.data.center.vertex.share.utils.VertexShareManager;
import com.selvotra.data.center.vertex.utils.VertexVersionManager;
import com.selvotra.utils.FileSizeUtils;

/*
 * DataCacheManager 数据缓存管理器
 */
public class DataCacheManager {

    private static final String TAG = DataCacheManager.class.getSimpleName();

    /**
     * 单例
     */
    private volatile static DataCacheManager sInstance = null;

    /**
     * Same volatile double-checked singleton pattern as the other managers.
     */
    public static DataCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (DataCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new DataCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 清理数据缓存
     */
    public void clearCache() {
        // Each manager removes its own version entry; no other DataCache entry is touched here.
        VertexShareManager.getInstance().clearVertexShareVersionFromCache();
        NotificationVersionManager.getInstance().clearNotificationVersionFromCache();
        VertexVersionManager.getInstance().clearVertexVersionFromCache();
    }


    /**
     * 获取数据缓存回调
     */
    public interface GetCacheSizeCallback {
        void onSuccess(String cacheSize);
    }


    /**
     * The task's cacheSize field carries the string computed in doInIOThread over to doInUIThread,
     * where a null callback is skipped.
     */
    public void getCacheSizeAsync(GetCacheSizeCallback callback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            String cacheSize;

            @Override
            public void doInIOThread() {
                cacheSize = getCacheSize();
            }

            @Override
            public void doInUIThread() {
                if (callback != null) {
                    callback.onSuccess(cacheSize);
                }
            }
        });
    }

    /**
     * Sums the three raw sizes before formatting, so the caller receives one human-readable string
     * instead of a number; when all three are 0, the total of 0 is still formatted.
     */
    public String getCacheSize() {
        long cacheSize = 0;

        cacheSize += VertexShareManager.getInstance().getVertexShareVersionCacheSize();
        cacheSize += NotificationVersionManager.getInstance().getNotificationVersionCacheSize();
        cacheSize += VertexVersionManager.getInstance().getVertexVersionCacheSize();

        String cacheSizeStr = FileSizeUtils.formatFileSize(cacheSize);
        Log.d(TAG, "getCacheSize: formatFileSize=" + cacheSizeStr);

        return cacheSizeStr;
    }


}
