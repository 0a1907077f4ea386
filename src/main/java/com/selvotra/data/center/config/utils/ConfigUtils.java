/*
 * Builds time-stamped tokens of the form id-digest-seconds for two id and secret pairs. Each call
 * appends the current Unix time in seconds to the secret and hashes the result with SHA-1 through
 * MessageDigestUtils.
 */
package com.selvotra.data.center.config.utils;

import com.selvotra.utils.MessageDigestUtils;

import app.config.task.ConfigConstants;

/**
 * @desc:工具类。
 */
public class ConfigUtils {

    private static final String TAG = ConfigUtils.class.getSimpleName();
    //应用ID
    private static final String APP_ID = ConfigConstants.APP_ID;
    //私密信息，请勿外泄。
    private static final String APP_SECRET = ConfigConstants.APP_SECRET;

    private static final String APP_SECRET_ANDROID = "YOUR_ANDROID_APP_SECRET";
    //应用ID
    private static final String APP_ID_ANDROID = ConfigConstants.APP_ID_ANDROID;

    private ConfigUtils() {
        //not called
    }

    public static String generateTokenForIDoAndroid() {
        // Whole seconds, so tokens made within the same second are identical.
        long timeStamp = System.currentTimeMillis() / 1000L;
        // Example: at second 42 the digest input is the secret followed by "42", and the token
        // ends with "-42".
        String md5 = MessageDigestUtils.encode(String.format("%s%d", APP_SECRET_ANDROID, timeStamp), "SHA-1");
        String token = String.format("%s-%s-%d", APP_ID_ANDROID, md5, timeStamp);
        return token;
    }

    /**
     * 获取Token。
     */
    public static String generateTokenForIDo() {
        // Same scheme as generateTokenForIDoAndroid, but with APP_ID and APP_SECRET from
        // ConfigConstants.
        long timeStamp = System.currentTimeMillis() / 1000L;
        String md5 = MessageDigestUtils.encode(String.format("%s%d", APP_SECRET, timeStamp), "SHA-1");
        String token = String.format("%s-%s-%d", APP_ID, md5, timeStamp);
        return token;
    }
}
