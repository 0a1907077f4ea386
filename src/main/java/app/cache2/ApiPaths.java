/*
 * Holds the full URLs for sending a verification code and for checking one, each built once from
 * its relative path.
 */
package app.cache2;

import app.util.AppUtils;

public class ApiPaths {
    /**
     * 发送验证码
     */
    public static final String SEND_CODE_URL = AppUtils.CollectionUtils.buildUrl("user/v1/sendCode");
    /**
     * 验证码验证
     */
    public static final String VERIFY_CODE_URL = AppUtils.CollectionUtils.buildUrl("user/v1/verifyCode");
}
