/*
 * Holds the preferences file name and the privacy-policy flag key shared by the helpers.
 */
package com.selvotra.data.center.app.utils;

public class AppConstants {
    public static final String APP_PREFS_NAME = "app_prefs";
    public static final String NEED_SHOW_PRIVACY_POLICY = "need_show_privacy_policy";
}
