/*
 * Provides one shared instance that issues POST calls through SuperHttp. Every method builds a
 * fresh map holding a single "body" entry, takes identity headers from HttpParamsHelper, has them
 * adjusted for the base URL's routing, and posts to the URL RouteHelper derives from that base,
 * handing the response to the caller's HttpCallback. Only connectServer uses the IM header set;
 * the others use the common set.
 */
package com.selvotra.user.module.mine.model;

import com.selvotra.data.center.personalinfo.utils.PersonalInfoUrls;
import com.selvotra.data.center.route.utils.RouteHelper;
import com.selvotra.data.center.utils.HttpParamsHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.user.module.login.model.request.LoginRequestBody;
import com.selvotra.user.module.mine.utils.MineUrls;

import java.util.HashMap;
import java.util.Map;

public class MineServiceModel {

    private static final String TAG = "MineServiceModel";

    /**
     * volatile makes the instance written in getInstance visible to other threads only once it is
     * fully constructed.
     */
    private static volatile MineServiceModel mineServiceModel = null;

    public static MineServiceModel getInstance() {
        if (mineServiceModel == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (MineServiceModel.class) {
                if (mineServiceModel == null) {
                    mineServiceModel = new MineServiceModel();
                }
            }
        }
        return mineServiceModel;
    }

    private MineServiceModel() {
    }

    //String userId 我的用户id
    //String token 我的用户token
    //HttpCallback<T> httpCallback 网络请求回调接口
    public <T> void connectServer(String userId,String token,HttpCallback<T> httpCallback) {

        SuperHttp superHttp = SuperHttp.getInstance();
        Map<String, Object> body = new HashMap<>();
        // The payload is an empty Object, so the request carries no userId or token in its body.
        body.put("body", new Object());
        Map<String,String> header = HttpParamsHelper.getIMHeadersWithIdentity();
        String url = MineUrls.URL_USER_CONNECT_BASE;
        // Headers are adjusted against the unrouted base URL before posting; the request itself
        // goes to the URL generateOptimalUrl returns for that base.
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(header,url);
        superHttp.post(RouteHelper.getInstance().generateOptimalUrl(url), header, body,
                httpCallback);
    }

    //获取个人信息
    public <T> void getPersonalInfo(String userId, String token, HttpCallback<T> httpCallback) {

        SuperHttp superHttp = SuperHttp.getInstance();
        Map<String, Object> body = new HashMap<>();
        body.put("body", new Object());
        Map<String,String> header = HttpParamsHelper.getCommonHeadersWithIdentity();
        String url = PersonalInfoUrls.URL_GET_PERSONAL_INFO_BASE;
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(header,url);
        superHttp.post(RouteHelper.getInstance().generateOptimalUrl(url), header, body, httpCallback);

    }

    //刷新用户身份信息（ token ）
    public <T> void refreshToken(HttpCallback<T> httpCallback) {

        SuperHttp superHttp = SuperHttp.getInstance();
        Map<String, Object> body = new HashMap<>();
        // A new LoginRequestBody is sent as the payload, as startUp also does.
        body.put("body", new LoginRequestBody());
        Map<String,String> header = HttpParamsHelper.getCommonHeadersWithIdentity();
        String url = MineUrls.URL_REFRESH_TOKEN_BASE;
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(header,url);
        superHttp.post(RouteHelper.getInstance().generateOptimalUrl(url), header, body,
                httpCallback);
    }

    /**
     * Same request shape as refreshToken, posted to the start-up URL instead.
     */
    public <T> void startUp(HttpCallback<T> httpCallback){

        SuperHttp superHttp = SuperHttp.getInstance();
        Map<String, Object> body = new HashMap<>();
        body.put("body", new LoginRequestBody());
        Map<String,String> header = HttpParamsHelper.getCommonHeadersWithIdentity();
        String url = MineUrls.URL_START_UP_BASE;
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(header,url);
        superHttp.post(RouteHelper.getInstance().generateOptimalUrl(url), header, body,
                httpCallback);
    }

}
