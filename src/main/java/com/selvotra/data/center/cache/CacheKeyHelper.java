/*
 * Scopes cache keys to the current user by appending the CacheManager uid, so key k with uid U
 * becomes k_U.
 */
package com.selvotra.data.center.cache;

import app.cache.disk.CacheManager;

/*
 * 缓存Key 帮助类
 */
public class CacheKeyHelper {

    private static final String TAG = CacheKeyHelper.class.getSimpleName();


    private CacheKeyHelper() {
    }

    public static String getCacheKey(String key) {
        String cacheKey = String.format("%s_%s", key, CacheManager.getInstance().getUid());
        return cacheKey;
    }

}
