/*
 * Builds the user-service endpoint URLs once, when the class initializes, by passing each relative
 * API path to UrlHelper.getUrl.
 */
package com.selvotra.data.center.user.utils;

import com.selvotra.data.center.UrlHelper;

public class UserUrls {

    public static final String URL_GET_USER_BASE = UrlHelper.getUrl("api/user/v1/get");//获取用户信息

    public static final String URL_UPDATE_USER_BASE = UrlHelper.getUrl("api/user/v1/update");//修改用户信息

    public static final String URL_GET_USER_LIST_BASE = UrlHelper.getUrl("api/user/v1/list"); //用户列表

    public static final String URL_USER_UPLOAD_FILE_BASE = UrlHelper.getUrl("api/user/v1/upload_file"); //上传文件

    public static final String URL_SEND_CLOSE_CODE_BASE = UrlHelper.getUrl("api/user/v1/close"); //发送注销账号验证码

    /**
     * Confirms the account-closing code that URL_SEND_CLOSE_CODE_BASE sends.
     */
    public static final String URL_VERIFY_CLOSE_CODE_BASE = UrlHelper.getUrl("api/user/v1/confirmToClose");
}
