/*
 * Holds the get and set personal-info endpoint URLs, each built once by UrlHelper when the class
 * loads.
 */
package com.selvotra.data.center.personalinfo.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * @Description: 个人信息数据模块所有请求url管理类
 */
public class PersonalInfoUrls {

    public static final String URL_GET_PERSONAL_INFO_BASE = UrlHelper.getUrl("tenos/tenGetUserInfo");

    public static final String URL_SET_PERSONAL_INFO_BASE = UrlHelper.getUrl("tenos/tenSetUserInfo");

}
