package com.selvotra.user.module.code.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * 验证码的URL集合
 */
public class CodeUrls {

    /**
     * 发送验证码的URL
     */
    public static final String URL_SEND_CODE_BASE = UrlHelper.getUrl("user/v1/sendCode");

    /**
     * 验证验证码的URL
     */
    public static final String URL_VERIFY_CODE_BASE = UrlHelper.getUrl("user/v1/verifyCode");
}
