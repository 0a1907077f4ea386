/*
 * Keeps one personal-info entity in DataCache under a single key, derived from a fixed constant
 * through CacheKeyHelper. Every save therefore overwrites the same entry, and every load or clear
 * reaches it. Saves and loads come in synchronous and callback-based forms. The asynchronous save
 * serializes the entity to JSON first, while the synchronous save passes the object itself to
 * DataCache. Both loads parse the stored text back with fastjson. Callbacks may be null: the cache
 * work still runs and only the notification is skipped.
 */
package com.selvotra.data.center.personalinfo.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;

/**
 * @Description: 个人信息 缓存 管理器
 * <p>
 * 所有保存到缓存中的个人信息实体，都保存到同一个文件
 * <p>
 * 所有从缓存中读取的个人信息实体，都从同一个文件读取
 */
public class PersonalInfoManager {
    private static final String TAG = "PersonalInfoManager";
    private static volatile PersonalInfoManager personalInfoManager;
    /**
     * Raw name only; the real cache key is whatever CacheKeyHelper derives from it, so code that
     * reads the entry directly must go through the same helper.
     */
    public static final String PERSONAL_INFO_ENTITY = "personal_info_entity";

    private PersonalInfoManager() {
    }

    public static PersonalInfoManager getInstance() {
        if (personalInfoManager == null) {
            synchronized (PersonalInfoManager.class) {
                if (personalInfoManager == null) {
                    personalInfoManager = new PersonalInfoManager();
                }
            }
        }
        return personalInfoManager;
    }

    /**
     * Recomputed on every call rather than stored, so each operation uses the key CacheKeyHelper
     * gives at that moment.
     */
    private String getCacheKey(String paramsKey) {
        return CacheKeyHelper.getCacheKey(paramsKey);
    }
    ///////////////////////////// 同步读取/保存 数据 start /////////////////////////////

    /**
     * 将个人信息实体数据 保存到缓存中
     *
     * @param personalInfoEntity 个人信息实体数据
     */
    public void savePersonalInfoEntityToCache(PersonalInfoEntity personalInfoEntity) {
        String key = getCacheKey(PERSONAL_INFO_ENTITY);
        Log.e(TAG, "savePersonalInfoEntityToCache: personalInfoEntity=" + personalInfoEntity);
        // Hands DataCache the entity object, unlike the async save, which stores a JSON string.
        DataCache.getInstance().save(key, personalInfoEntity);
    }

    /**
     * 从缓存中读取 个人信息实体数据
     *
     * @return 个人信息实体数据
     */
    public PersonalInfoEntity loadPersonalInfoEntityFromCache() {
        String key = getCacheKey(PERSONAL_INFO_ENTITY);
        // fastjson returns null for null or empty text, so callers must handle a null entity when
        // nothing has been saved.
        PersonalInfoEntity personalInfoEntity
                = JSON.parseObject(DataCache.getInstance().load(key), PersonalInfoEntity.class);
        Log.e(TAG, "loadPersonalInfoEntityFromCache: personalInfoEntity=" + personalInfoEntity);
        return personalInfoEntity;
    }

    ///////////////////////////// 同步读取/保存 数据 end /////////////////////////////

    ///////////////////////////// 异步读取/保存 数据 start /////////////////////////////

    /**
     * 异步保存 个人信息实体数据 到缓存中
     *
     * @param personalInfoEntity 个人信息实体数据
     * @param callback           保存回调
     */
    public void savePersonalInfoEntityToCacheAsync(
            PersonalInfoEntity personalInfoEntity
            , SavePersonalInfoEntityCallback callback) {
        String key = getCacheKey(PERSONAL_INFO_ENTITY);
        Log.e(TAG, "savePersonalInfoEntityToCacheAsync: entity=" + personalInfoEntity);
        // Serialized before the background save, so the value stored is a snapshot of the entity
        // at call time.
        String userInfoValue = JSON.toJSONString(personalInfoEntity);

        DataCache.getInstance().saveAsync(key, userInfoValue, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                // A null callback is allowed; the entry is still written.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 保存 个人信息实体数据 到缓存中的 回调接口
     */
    public interface SavePersonalInfoEntityCallback {
        /**
         * 保存成功
         */
        public void onSuccess();
    }

    /**
     * 异步从缓存中读取个人信息实体数据
     *
     * @param callback 读取回调
     */
    public void loadPersonalInfoEntityFromCacheAsync(LoadPersonalInfoEntityCallback callback) {
        String key = getCacheKey(PERSONAL_INFO_ENTITY);
        DataCache.getInstance().loadAsync(key, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String personalInfoEntityJson) {
                // The same null rule as the synchronous load applies; the callback can receive
                // null.
                PersonalInfoEntity personalInfoEntity = JSON.parseObject(personalInfoEntityJson, PersonalInfoEntity.class);
                Log.i(TAG, "loadPersonalInfoEntityFromCacheAsync: personalInfoEntity=" + personalInfoEntity);
                if (callback != null) {
                    callback.onSuccess(personalInfoEntity);
                }
            }
        });
    }

    /**
     * 从缓存中读取个人信息实体数据 的 回调接口
     */
    public interface LoadPersonalInfoEntityCallback {
        /**
         * 读取成功
         * @param personalInfoEntity 个人信息实体数据
         */
        public void onSuccess(PersonalInfoEntity personalInfoEntity);
    }

    ///////////////////////////// 异步读取/保存 数据 end /////////////////////////////

    /**
     * 从缓存中清除 个人信息实体数据
     */
    public void clearPersonalInfoEntityFromCache() {
        String key = getCacheKey(PERSONAL_INFO_ENTITY);
        // Removes the single shared entry, so every later load sees no entity until the next save.
        DataCache.getInstance().remove(key);
    }
}
