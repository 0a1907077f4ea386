/*
 * Keeps a process-wide static map from a number-or-mailbox key to the details of the code sent to
 * it, filled by updateCodeVerifyMap and read back by getCodeVerifyEntity.
 */
package com.selvotra.user.module.code.utils;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.user.module.code.model.entity.CodeVerifyEntity;

/**
 * 验证码验证辅助类
 */
public class CodeVerifyHelper {

    private static final String TAG = "CodeVerifyHelper";

    /**
     * 区域码手机号（或者邮箱号）与验证码验证信息的映射
     */
    private static final ArrayMap<String, CodeVerifyEntity> CODE_VERIFY_MAP = new ArrayMap<>();

    /**
     * 更新验证码映射
     *
     * @param fullMobileNumOrMail 区域码手机号（或者邮箱号）
     * @param codeVerifyEntity    验证码验证信息
     */
    public static void updateCodeVerifyMap(String fullMobileNumOrMail, CodeVerifyEntity codeVerifyEntity) {
        // A repeated key replaces the earlier entry; ArrayMap is not synchronized, so calls should
        // stay on one thread.
        CODE_VERIFY_MAP.put(fullMobileNumOrMail, codeVerifyEntity);
    }

    /**
     * 根据以区域码拼接的手机号（或者邮箱号）获取对应的验证码验证信息
     *
     * @param fullMobileNumOrMail 区域码手机号（或者邮箱号）
     * @return 对应的验证码验证信息
     */
    public static CodeVerifyEntity getCodeVerifyEntity(String fullMobileNumOrMail) {
        // Returns null when no entity was stored for the key.
        CodeVerifyEntity codeVerifyEntity = CODE_VERIFY_MAP.get(fullMobileNumOrMail);
        Log.i(TAG, "getCodeVerifyEntity: fullMobileNumOrMail=" + fullMobileNumOrMail
                + " codeVerifyEntity=" + codeVerifyEntity);

        return codeVerifyEntity;
    }
}
