/*
 * Adds login preference names to the shared constants: a preferences file name and its login-state
 * key.
 */
package com.selvotra.user.module.utils;

import com.selvotra.common.mvx.utils.CommonConstants;

public class UserConstants extends CommonConstants {

    public static final String LOGIN_PREFS_NAME = "login_prefs";

    public static final String IS_LOGIN = "isLogin";
}
