/*
 * Persists one long notification version in DataCache under a key derived from
 * NOTIFICATION_VERSION through CacheKeyHelper. Every method rebuilds that same key, so the save,
 * load, async, clear and size calls all act on a single cache entry. The value is stored as its
 * decimal string and parsed back with LongUtils on load. A lazily created singleton is the only
 * access point, and the class itself keeps no state besides that instance.
 */
package com.selvotra.data.center.notification.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.utils.LongUtils;

public class NotificationVersionManager {

    /**
     * 日志输出的标签
     */
    private static final String TAG = "NotificationVersionManager";

    /**
     * 版本号 key
     */
    public static final String NOTIFICATION_VERSION = "notification_version";

    /**
     * This field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile NotificationVersionManager sInstance;

    public static NotificationVersionManager getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (NotificationVersionManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationVersionManager();
                }
            }
        }
        return sInstance;
    }

    private NotificationVersionManager() {
    }

    /**
     * 获取缓存的键值
     * @param type 缓存的类型
     * @return 缓存的键值
     */
    private String getCacheKey(String type) {
        // Every public method goes through this helper, which keeps the key identical across
        // saving, loading, clearing and sizing.
        return CacheKeyHelper.getCacheKey(type);
    }

    /**
     * 保存通知消息版本号至缓存
     * @param notificationVersion 通知消息版本号
     */
    public void saveNotificationVersionToCache(long notificationVersion) {
        // 获取保存通知消息版本号的缓存的key
        String saveKey = this.getCacheKey(NOTIFICATION_VERSION);

        Log.e(TAG, "saveNotificationVersionToCache: version=" + notificationVersion);
        // 保存通知消息版本号至缓存
        DataCache.getInstance().save(saveKey, String.valueOf(notificationVersion));
    }

    /**
     * 从缓存中获取通知消息版本号的数据
     * @return 从缓存中获得到的通知消息版本号
     */
    public long loadNotificationVersionFromCache() {
        // 获取保存通知消息版本号的缓存的key
        String loadKey = this.getCacheKey(NOTIFICATION_VERSION);
        // 从缓存中获取通知消息版本号的数据
        long notificationVersion = LongUtils.getValue(DataCache.getInstance().load(loadKey));

        Log.e(TAG, "loadNotificationVersionFromCache: notificationVersion=" + notificationVersion);
        return notificationVersion;
    }

    /**
     * 将通知消息版本号异步保存到缓存中
     * @param notificationVersion 通知消息版本号
     * @param callback 保存缓存完成的回调
     */
    public void saveNotificationVersionToCacheAsync(long notificationVersion, final SaveNotificationVersionCallback callback) {
        // 获取保存通知消息版本号的缓存的key
        String saveKey = this.getCacheKey(NOTIFICATION_VERSION);

        Log.e(TAG, "saveNotificationVersionToCacheAsync: version=" + notificationVersion);
        // The value is written as its decimal text, so 1024 is stored as "1024". The caller's
        // callback is optional and fires only from DataCache's onSuccess; nothing here reports a
        // failed save.
        DataCache.getInstance().saveAsync(saveKey, String.valueOf(notificationVersion), new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 异步从缓存中获取通知消息版本号
     * @param callback 获取缓存完成的回调
     */
    public void loadNotificationVersionFromCacheAsync(final LoadNotificationVersionCallback callback) {
        // 获取保存通知消息版本号的缓存的key
        String loadKey = this.getCacheKey(NOTIFICATION_VERSION);
        // The cached string is converted with LongUtils.getValue, the same conversion the
        // synchronous load uses, before it is handed on. A null callback is allowed, in which case
        // the loaded value is only logged.
        DataCache.getInstance().loadAsync(loadKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String value) {
                // 缓存获取成功，获取缓存中的通知消息版本号的数据
                long notificationVersion = LongUtils.getValue(value);

                Log.i(TAG, "loadNotificationVersionFromCacheAsync: notificationVersion=" + notificationVersion);
                if (callback != null) {
                    callback.onSuccess(notificationVersion);
                }
            }
        });
    }

    /**
     * 从缓存中清除通知消息版本号的数据
     */
    public void clearNotificationVersionFromCache() {
        // 获取保存通知消息版本号的缓存的key
        String loadKey = this.getCacheKey(NOTIFICATION_VERSION);
        // 从缓存中清除通知消息版本号的数据
        DataCache.getInstance().remove(loadKey);
    }

    /**
     * Reports DataCache's size figure for the version entry, using the same derived key as the
     * other methods.
     */
    public long getNotificationVersionCacheSize() {
        // 获取保存通知消息版本号的缓存的key
        String loadKey = this.getCacheKey(NOTIFICATION_VERSION);
        // 获取通知消息版本号缓存的大小
        long cacheSize = DataCache.getInstance().getCacheSize(loadKey);
        return cacheSize;
    }

    /**
     * 保存通知消息版本号至缓存的回调接口
     */
    public interface SaveNotificationVersionCallback {
        void onSuccess();
    }

    /**
     * 从缓存中获取通知消息版本号的回调接口
     */
    public interface LoadNotificationVersionCallback {
        /**
         * 从缓存中获取通知消息版本号成功
         * @param notificationVersion 从缓存中获取的通知消息版本号
         */
        void onSuccess(long notificationVersion);
    }

}
