/*
 * Holds the web page addresses for the privacy policy and the user agreement.
 */
package com.selvotra.data.center.app.utils;

/*
 *  App H5 页面 url 管理
 */
public class AppUrls {

    public static final String URL_PRIVACY_POLICY = "https://www.app.example/privacy_policy.html";
    public static final String URL_USER_AGREEMENT = "https://www.app.example/user_rule.html";

}
