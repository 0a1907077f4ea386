/*
 * Builds request URLs for user-info endpoints once at class load through buildUrl; only the
 * set-user-info URL is stored.
 */
package app.personalinfo.cache;

import app.util.AppUtils;

/**
 * 用户相关请求路径
 */
public class UserInfoPaths {
    /**
     * 更新用户信息
     */
    public static final String setUserInfoPath;

    static {
        // 获取用户信息
        AppUtils.CollectionUtils.buildUrl("tenos/tenGetUserInfo");
        setUserInfoPath = AppUtils.CollectionUtils.buildUrl("tenos/tenSetUserInfo");
    }
}
