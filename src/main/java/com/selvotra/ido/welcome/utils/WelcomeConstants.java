package com.selvotra.ido.welcome.utils;

/**
 * @ClassName WelcomeConstants
 */
public class WelcomeConstants {
    /**
     * 首次点击桌面启动软件
     */
    public static final String IS_FIRST_OPEN = "is_first_open";
    /**
     * 首次点击桌面启动软件存储地
     */
    public static final String WELCOME_PREFS_NAME = "welcome_prefs";
}
