package com.selvotra.user.module.mine.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * 该模块所有接口地址类
 */
public class MineUrls {

    // 用户登录连接
    public static final String URL_USER_CONNECT_BASE = UrlHelper.getUrl("ec2tenos/im/connect");
    // 用户退出连接
    public static final String URL_USER_DISCONNECT_BASE = UrlHelper.getUrl("ec2tenos/im/disconnect");
    // 刷新用户 token，就是 refreshToken
    public static final String URL_REFRESH_TOKEN_BASE = UrlHelper.getUrl("tenos/tenRefreshToken");

    // 拉取启动数据
    public static final String URL_START_UP_BASE = UrlHelper.getUrl("tenos/startUp");

}
