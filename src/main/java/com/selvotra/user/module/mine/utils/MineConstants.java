package com.selvotra.user.module.mine.utils;

/**
 * Holds shared string keys only.
 */
public class MineConstants {

    // 当前头像 url 数据的 key
    public static final String KEY_DATA_CURRENT_AVATAR_URL = "data_current_avatar_url";

}
