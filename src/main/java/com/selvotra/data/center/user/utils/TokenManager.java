/*
 * Keeps the login token record in a FileCache entry under LOGIN_TOKEN as one JSON-serialized
 * TokenEntity holding uid, token and validityDate. All writes replace that whole entry. The field
 * getters each read and parse the file afresh, so calling loadUidFromCache and then
 * loadTokenFromCache costs two reads. Blocking and callback-based forms share the same key.
 */
package com.selvotra.data.center.user.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import app.cache.disk.FileCache;
import com.selvotra.data.center.user.model.entity.TokenEntity;
import com.selvotra.utils.LogUtils;

public class TokenManager {
    private static final String TAG = TokenManager.class.getSimpleName();

    private static volatile TokenManager sInstance;

    public static TokenManager getInstance() {
        if (sInstance == null) {
            synchronized (TokenManager.class) {
                if (sInstance == null) {
                    sInstance = new TokenManager();
                }
            }
        }
        return sInstance;
    }

    private TokenManager() {

    }

    public static final String LOGIN_TOKEN = "login_token";

    /**
     * Writes a fresh entity with validityDate null, replacing any stored validity date.
     */
    public void saveTokenToCache(String uid, String token) {
        saveTokenEntityToCache(uid, token, null);
    }

    public String loadUidFromCache() {
        TokenEntity entity = loadTokenEntityFromCache();
        String uid = null;
        if (entity != null) {
            uid = entity.uid;
        }
        Log.i(TAG, "loadUidFromCache: uid=" + uid);
        return uid;
    }

    public String loadTokenFromCache() {
        TokenEntity entity = loadTokenEntityFromCache();
        String token = null;
        if (entity != null) {
            token = entity.token;
        }
        // Logs only whether a token exists, so the token text itself never reaches the log here.
        Log.i(TAG, "loadTokenFromCache: hasToken=" + (token != null));
        return token;
    }

    public String loadValidityDateFromCache() {
        TokenEntity entity = loadTokenEntityFromCache();
        String validityDate = null;
        if (entity != null) {
            validityDate = entity.validityDate;
        }
        Log.i(TAG, "loadValidityDateFromCache: validityDate=" + validityDate);
        return validityDate;
    }
    /**
     * Read-modify-write: loads the stored entity and changes only token and validityDate, so uid
     * survives a token refresh. If nothing is stored, a new entity is created and uid stays null.
     */
    public void saveTokenEntityToCache(String token, String validityDate){
        TokenEntity tokenEntity = loadTokenEntityFromCache();
        if(tokenEntity == null){
            Log.w(TAG, "saveTokenEntityToCache: tokenEntity is null!!!");
            tokenEntity = new TokenEntity();
        }
        tokenEntity.token = token;
        tokenEntity.validityDate = validityDate;
        Log.i(TAG, "saveTokenEntityToCache: validityDate="+validityDate);
        FileCache.getInstance().writeCache(LOGIN_TOKEN, JSON.toJSONString(tokenEntity));
    }
    /**
     * Serializes the caller's entity as is, replacing every stored field.
     */
    public void saveTokenEntityToCache(TokenEntity tokenEntity) {
        Log.i(TAG, "saveTokenEntityToCache: tokenEntity=" + tokenEntity);
        FileCache.getInstance().writeCache(LOGIN_TOKEN, JSON.toJSONString(tokenEntity));
    }

    /**
     * Builds a new entity from the three values, so unlike the two-argument form it discards
     * anything else stored before.
     */
    public void saveTokenEntityToCache(String uid, String token, String validityDate) {
        TokenEntity tokenEntity = new TokenEntity();
        tokenEntity.uid = uid;
        tokenEntity.token = token;
        tokenEntity.validityDate = validityDate;
        Log.i(TAG, "saveTokenEntityToCache: uid=" + uid + " validityDate=" + validityDate);
        FileCache.getInstance().writeCache(LOGIN_TOKEN, JSON.toJSONString(tokenEntity));
    }

    /**
     * If the cached text is null or empty, fastjson returns null, and every getter above then
     * returns null.
     */
    public TokenEntity loadTokenEntityFromCache() {
        String tokenText = FileCache.getInstance().readCache(LOGIN_TOKEN);
        TokenEntity tokenEntity = JSON.parseObject(tokenText, TokenEntity.class);
        Log.i(TAG, "loadTokenEntityFromCache: tokenEntity=" + tokenEntity);
        return tokenEntity;
    }

    public interface SaveTokenEntityCallback {
        void onSuccess();
    }

    /**
     * callback may be null; the write still happens.
     */
    public void saveTokenEntityToCacheAsync(final TokenEntity tokenEntity, final SaveTokenEntityCallback callback) {
        Log.e(TAG, "saveTokenEntityToCacheAsync: entity=" + tokenEntity);
        FileCache.getInstance().writeCacheAsync(LOGIN_TOKEN, JSON.toJSONString(tokenEntity), new FileCache.SuccessCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface LoadTokenEntityCallback {
        void onSuccess(TokenEntity tokenEntity);
    }

    /**
     * Unlike the settings loader, the text is parsed before the callback null check, and the
     * parsed entity, possibly null, goes to the callback.
     */
    public void loadTokenEntityFromCacheAsync(final LoadTokenEntityCallback callback) {
        FileCache.getInstance().readCacheAsync(LOGIN_TOKEN, new FileCache.LoadCallback() {
            @Override
            public void onLoaded(String tokenText) {
                TokenEntity tokenEntity = JSON.parseObject(tokenText, TokenEntity.class);
                Log.i(TAG, "loadTokenEntityFromCacheAsync: tokenEntity=" + tokenEntity);
                if (callback != null) {
                    callback.onSuccess(tokenEntity);
                }
            }
        });
    }

    /**
     * Removes the whole record at once: uid, token and validity date.
     */
    public void clearTokenEntityFromCache() {
        LogUtils.vTag(TAG, "clearTokenEntityFromCache: 00==");
        FileCache.getInstance().removeCache(LOGIN_TOKEN);
    }
}
