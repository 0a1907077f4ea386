/*
 * Stores user settings in DataCache: a dark-mode flag, a vibration flag and a notification
 * settings entity. Every key passes through getCacheKey, which hands the constant to
 * CacheKeyHelper, so the stored key is whatever that helper derives and not the bare constant.
 * Flags are written as booleans and read back as text that is then parsed. The entity is read back
 * as JSON via fastjson, and has both blocking and callback-based save and load.
 */
package com.selvotra.data.center.user.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.user.model.entity.NotificationSettingsEntity;
import app.util2.StringUtils;

public class SettingsManager {
    private static final String TAG = SettingsManager.class.getSimpleName();

    private static volatile SettingsManager sInstance;

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    private SettingsManager() {

    }

    /**
     * Single point where setting constants become real cache keys; the save, load and clear for
     * one setting must all use it or they would miss each other's entries.
     */
    private String getCacheKey(String key) {
        return CacheKeyHelper.getCacheKey(key);
    }

    // dark mode settings
    public static final String SETTINGS_DARK_MODE = "settings_dark_mode";

    public void saveSettingsDarkModeToCache(final boolean darkModeOn) {
        String cacheKey = getCacheKey(SETTINGS_DARK_MODE);
        Log.e(TAG, "saveSettingsDarkModeToCache: darkModeOn=" + darkModeOn);
        DataCache.getInstance().save(cacheKey, darkModeOn);
    }

    /**
     * Returns false when nothing is stored or the text is blank. Boolean.parseBoolean yields true
     * only for "true" in any letter case, so a stored "TRUE" reads as on and "1" or "yes" as off.
     */
    public boolean loadSettingsDarkModeFromCache() {
        String cacheKey = getCacheKey(SETTINGS_DARK_MODE);
        String darkModeOnStr = DataCache.getInstance().load(cacheKey);
        Log.e(TAG, "loadSettingsDarkModeFromCache: darkModeOnStr=" + darkModeOnStr);
        boolean darkModeOn = false;
        if (!StringUtils.isBlank(darkModeOnStr)) {
            try {
                darkModeOn = Boolean.parseBoolean(darkModeOnStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return darkModeOn;
    }

    public void clearSettingsDarkModeFromCache() {
        String cacheKey = getCacheKey(SETTINGS_DARK_MODE);
        DataCache.getInstance().remove(cacheKey);
    }

    // vibration settings
    public static final String SETTINGS_VIBRATION = "settings_vibration";

    public void saveSettingsVibrationToCache(final boolean vibrationOn) {
        String cacheKey = getCacheKey(SETTINGS_VIBRATION);
        Log.e(TAG, "saveSettingsVibrationToCache: vibrationOn=" + vibrationOn);
        DataCache.getInstance().save(cacheKey, vibrationOn);
    }

    /**
     * Unlike dark mode the default is true, so a missing or blank entry reads as on. Any non-blank
     * text other than "true" (ignoring case) still gives false, e.g. "on" reads as off.
     */
    public boolean loadSettingsVibrationFromCache() {
        String cacheKey = getCacheKey(SETTINGS_VIBRATION);
        String vibrationOnStr = DataCache.getInstance().load(cacheKey);
        Log.e(TAG, "loadSettingsVibrationFromCache: vibrationOnStr=" + vibrationOnStr);
        boolean vibrationOn = true;
        if (!StringUtils.isBlank(vibrationOnStr)) {
            try {
                vibrationOn = Boolean.parseBoolean(vibrationOnStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vibrationOn;
    }

    public void clearSettingsVibrationFromCache() {
        String cacheKey = getCacheKey(SETTINGS_VIBRATION);
        DataCache.getInstance().remove(cacheKey);
    }

    public static final String NOTIFICATION_SETTINGS_ENTITY = "notification_settings_entity";

    /**
     * Blocking write; the async variant below uses the same key, so either can be paired with
     * either load method.
     */
    public void saveNotificationSettingsEntityToCache(final NotificationSettingsEntity notificationSettingsEntity) {
        String cacheKey = getCacheKey(NOTIFICATION_SETTINGS_ENTITY);
        Log.e(TAG, "saveNotificationSettingsEntityToCache: notificationSettingsEntity=" + notificationSettingsEntity);
        DataCache.getInstance().save(cacheKey, notificationSettingsEntity);
    }

    /**
     * fastjson returns null when the cached text is null or empty, and no default entity is
     * substituted, so callers must handle null.
     */
    public NotificationSettingsEntity loadNotificationSettingsEntityFromCache() {
        String cacheKey = getCacheKey(NOTIFICATION_SETTINGS_ENTITY);
        String cacheValue = DataCache.getInstance().load(cacheKey);
        NotificationSettingsEntity notificationSettingsEntity = JSON.parseObject(cacheValue, NotificationSettingsEntity.class);
        Log.e(TAG, "loadNotificationSettingsEntityFromCache: notificationSettingsEntity=" + notificationSettingsEntity);
        return notificationSettingsEntity;
    }

    public interface SaveNotificationSettingsEntityCallback {
        void onSuccess();
    }

    /**
     * callback may be null; it is then simply not called, and DataCache still performs the save.
     */
    public void saveNotificationSettingsEntityToCacheAsync(final NotificationSettingsEntity notificationSettingsEntity, final SaveNotificationSettingsEntityCallback callback) {
        String cacheKey = getCacheKey(NOTIFICATION_SETTINGS_ENTITY);
        Log.e(TAG, "saveNotificationSettingsEntityToCacheAsync: notificationSettingsEntity=" + notificationSettingsEntity);
        DataCache.getInstance().saveAsync(cacheKey, notificationSettingsEntity, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface LoadNotificationSettingsEntityCallback {
        void onSuccess(NotificationSettingsEntity notificationSettingsEntity);
    }

    /**
     * The cached text is parsed only when a callback is given, so with a null callback the load
     * still runs but its result is dropped. Otherwise the entity, possibly null, is delivered on
     * whatever thread DataCache uses for its callback.
     */
    public void loadNotificationSettingsEntityFromCacheAsync(final LoadNotificationSettingsEntityCallback callback) {
        String cacheKey = getCacheKey(NOTIFICATION_SETTINGS_ENTITY);
        DataCache.getInstance().loadAsync(cacheKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String tokenText) {
                Log.e(TAG, "loadNotificationSettingsEntityFromCacheAsync: result=" + tokenText);
                if (callback != null) {
                    NotificationSettingsEntity tokenEntity = JSON.parseObject(tokenText, NotificationSettingsEntity.class);
                    callback.onSuccess(tokenEntity);
                }
            }
        });
    }

    /**
     * Removes only the notification entity; the two flags have their own clear methods.
     */
    public void clearNotificationSettingsEntityFromCache() {
        String cacheKey = getCacheKey(NOTIFICATION_SETTINGS_ENTITY);
        DataCache.getInstance().remove(cacheKey);
    }
}
