/*
 * Converts a fetched config record into the share-address entity. A null record still gives a new
 * entity, with its address left null, so callers can read the field without a null check on the
 * entity.
 */
package com.selvotra.user.module.mine.utils;

import android.util.Log;

import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.user.module.mine.model.entity.ApkShareUrlConfigEntity;

/**
 * 配置相关的帮助类
 */
public class ApkShareUrlConfigHelper {
    private static final String TAG = ApkShareUrlConfigHelper.class.getSimpleName();

    private ApkShareUrlConfigHelper() {

    }

    public static ApkShareUrlConfigEntity convertToApkShareUrlConfigEntity(ConfigEntity configEntity) {
        Log.i(TAG, "convertToApkShareUrlConfigEntity: configEntity=" + configEntity);
        ApkShareUrlConfigEntity entity = new ApkShareUrlConfigEntity();
        entity.apkShareUrl = configEntity != null ? configEntity.value : null;
        return entity;
    }

}
