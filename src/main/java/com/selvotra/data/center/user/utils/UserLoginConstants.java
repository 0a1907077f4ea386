/*
 * Two cache name strings, one for mobile login and one for code verification.
 */
package com.selvotra.data.center.user.utils;

public class UserLoginConstants {

    public static final String CACHE_NAME_MOBILE_LOGIN = "MobileLogin";

    public static final String CACHE_NAME_CODE_VERIFY = "CodeVerify";

}
