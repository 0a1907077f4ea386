/*
 * Stores and reads the day of the last token refresh in DataCache under a single key, which
 * CacheKeyHelper derives from TOKEN_REFRESH_DATE. It offers synchronous and callback-based save
 * and load, plus removal. The async methods pass DataCache's success result on to an optional
 * callback. Neither callback interface has a failure method, so callers hear only of success.
 */
package com.selvotra.data.center.user.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;

public class TokenValidityManager {

    private static final String TAG = TokenValidityManager.class.getSimpleName();

    /**
     * This is a base name, not the stored key; any code reading DataCache directly must derive the
     * key through CacheKeyHelper.getCacheKey in the same way.
     */
    public static final String TOKEN_REFRESH_DATE = "token_refresh_date";

    private static volatile TokenValidityManager sInstance;

    public static TokenValidityManager getInstance() {
        if (null == sInstance) {
            synchronized (TokenValidityManager.class) {
                if (null == sInstance) {
                    sInstance = new TokenValidityManager();
                }
            }
        }
        return sInstance;
    }

    private TokenValidityManager() {

    }

    private String getCacheKey(String key) {
        return CacheKeyHelper.getCacheKey(key);
    }

    public void saveRefreshDateToCache(String date) {
        String key = getCacheKey(TOKEN_REFRESH_DATE);
        String value = date;
        Log.e(TAG, "saveRefreshDateToCache: refreshDate=" + date);
        DataCache.getInstance().save(key, value);
    }

    /**
     * Returns DataCache's value unchanged; no parsing or date check happens here, so the caller
     * does the comparison.
     */
    public String loadRefreshDateFromCache() {
        String key = getCacheKey(TOKEN_REFRESH_DATE);
        String value = DataCache.getInstance().load(key);
        Log.e(TAG, "loadRefreshDateFromCache: refreshDate=" + value);
        return value;
    }

    public void saveRefreshDateToCacheAsync(String date, SaveRefreshDateCallback callback) {
        String key = getCacheKey(TOKEN_REFRESH_DATE);
        String value = date;
        Log.e(TAG, "saveRefreshDateToCacheAsync: refreshDate=" + date);
        DataCache.getInstance().saveAsync(key, value, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                // The callback may be null; the save still runs and only the notification is
                // skipped.
                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void loadRefreshDateFromCacheAsync(LoadRefreshDateCallback callback) {
        String key = getCacheKey(TOKEN_REFRESH_DATE);
        DataCache.getInstance().loadAsync(key, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "loadRefreshDateFromCacheAsync: result=" + result);
                // As with saving, a null callback means the loaded value is simply dropped.
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Removes the entry; a later load gets whatever DataCache returns for a missing key.
     */
    public void clearRefreshDateFromCache() {
        String key = getCacheKey(TOKEN_REFRESH_DATE);
        DataCache.getInstance().remove(key);
    }

    public interface SaveRefreshDateCallback {

        void onSuccess();

    }

    public interface LoadRefreshDateCallback {

        void onSuccess(String loadResult);

    }

}
