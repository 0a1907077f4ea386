/*
 * Two string key constants, one for app config entity data and one for a single config item.
 */
package com.selvotra.user.module.about.utils;

public class AboutConstants {
    public static final String KEY_DATA_APP_CONFIG_ENTITY = "data_app_config_entity";
    public static final String KEY_DATA_APP_CONFIG_ITEM = "data_app_config_item";
}
