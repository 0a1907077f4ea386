/*
 * Maps app-config result codes to localized messages. Codes missing from the local map fall back
 * to the shared CommonError table. The static block reads ErrorMessage, whose fields load from
 * string resources, so AppResUtils must be able to read resources when this class is first used.
 */
package com.selvotra.user.module.utils;

import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

import java.util.HashMap;
import java.util.Map;

public class AppConfigError {

    protected static Map<Integer, String> errorMap = new HashMap<>();

    static {
        LogUtils.i();
        errorMap.put(ErrorCode.APP_CONFIG_SUCCESS, ErrorMessage.APP_CONFIG_SUCCESS);
        errorMap.put(ErrorCode.APP_CONFIG_ERROR_INVALID_TOKEN, ErrorMessage.APP_CONFIG_ERROR_INVALID_PARAMETER);
    }

    public static class ErrorCode {
        public static final int APP_CONFIG_SUCCESS = 200;
        public static final int APP_CONFIG_ERROR_INVALID_TOKEN = 301;
    }

    public static class ErrorMessage {
        public static final String APP_CONFIG_SUCCESS = AppResUtils.getString(R.string.common_success);
        public static final String APP_CONFIG_ERROR_INVALID_PARAMETER = AppResUtils.getString(R.string.im_error_invalid_parameter);
    }

    /**
     * A code found in the map, such as 200, returns the local success text. An unmapped code, such
     * as 404, returns null from the map and is passed on to CommonError.
     */
    public static String getErrorMessage(int errorCode) {
        String message = errorMap.get(errorCode);
        return message == null ? CommonError.getErrorMessage(errorCode) : message;
    }
}
