/*
 * Issues the app configuration requests for the Android app ID. getAppConfig and getAppConfigList
 * build common headers without a token, adjust them for the route of the base URL, add a generated
 * token, then send a GET to the URL that RouteHelper produces for that base. getAppShareUrlConfig
 * instead hands a fixed config query to DataCenter. One lazily created instance serves all
 * callers.
 */
package com.selvotra.user.module.config.model;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.config.model.request.GetConfigRequestBody;
import app.config.task.ConfigConstants;
import com.selvotra.data.center.config.utils.ConfigUrls;
import com.selvotra.data.center.config.utils.ConfigUtils;
import com.selvotra.data.center.route.utils.RouteHelper;
import com.selvotra.data.center.utils.HttpParamsHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.data.center.app.config.model.entity.AppConfigListFilterEntity;
import com.selvotra.user.module.config.model.request.GetAppConfigListRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置方面的服务模型
 */
public class ConfigServiceModel {

    private static final String TAG = "ConfigServiceModel";

    // 当前应用ID
    private static final String APP_ID_ANDROID = ConfigConstants.APP_ID_ANDROID;

    /**
     * volatile, together with the locked second null check in getInstance, ensures only one
     * instance is created and every thread sees it fully constructed.
     */
    private static volatile ConfigServiceModel sInstance;

    /**
     * 单例模式，双重检验锁方式
     *
     * @return 服务模型实例
     */
    public static ConfigServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (ConfigServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new ConfigServiceModel();
                }
            }
        }

        return sInstance;
    }

    private ConfigServiceModel() {
        // do nothing yet.
    }

    /**
     * 获取App配置
     *
     * @param helper 网络回调辅助类
     * @param <T>    对应网络回调辅助类定义的类型
     */
    public <T> void getAppConfig(HttpCallback<T> helper) {
        SuperHttp superHttp = SuperHttp.getInstance();

        Map<String, Object> params = new HashMap<>();

        // The app ID is appended straight onto the base URL with no separator, so the base must
        // already end where the ID belongs.
        String urlBase = String.format("%s%s", ConfigUrls.URL_GET_APP_CONFIG_BASE, APP_ID_ANDROID);

        Map<String, String> headers = HttpParamsHelper.getCommonHeadersWithIdentityExcludeToken();
        // Headers are adjusted for urlBase, the base and not the final URL; the token is added
        // after this step, so it is the last header written.
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(headers, urlBase);
        // 向头添加token
        headers.put("token", ConfigUtils.generateTokenForIDoAndroid());

        String url = RouteHelper.getInstance().generateOptimalUrl(urlBase);

        superHttp.get(url, headers, params, helper);
    }

    /**
     * 获取App配置列表
     *
     * @param start  分页起点
     * @param count  分页每页条数
     * @param helper 网络回调辅助类
     * @param <T>    对应网络回调辅助类定义的类型
     */
    public <T> void getAppConfigList(int start, int count, HttpCallback<T> helper) {
        SuperHttp superHttp = SuperHttp.getInstance();

        Map<String, Object> params = new HashMap<>();

        GetAppConfigListRequestBody getAppConfigListRequestBody = new GetAppConfigListRequestBody();
        AppConfigListFilterEntity appConfigListFilterEntity = new AppConfigListFilterEntity();
        // The filter limits the list to the Android app ID; start and count pass through unchanged
        // as the page offset and size.
        appConfigListFilterEntity.app_id = APP_ID_ANDROID;

        getAppConfigListRequestBody.filter = appConfigListFilterEntity;
        getAppConfigListRequestBody.start = start;
        getAppConfigListRequestBody.count = count;

        // The request body travels in params under the "body" key and is handed to get together
        // with the headers.
        params.put("body", getAppConfigListRequestBody);

        Map<String, String> headers = HttpParamsHelper.getCommonHeadersWithIdentityExcludeToken();

        String urlBase = ConfigUrls.URL_GET_APP_CONFIG_LIST_BASE;
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(headers, urlBase);
        // 向头添加token
        headers.put("token", ConfigUtils.generateTokenForIDoAndroid());

        String url = RouteHelper.getInstance().generateOptimalUrl(urlBase);

        superHttp.get(url, headers, params, helper);
    }

    /**
     * 获取App分享地址配置
     *
     * @param helper 网络回调辅助类
     * @param <T>    对应网络回调辅助类定义的类型
     */
    public <T> void getAppShareUrlConfig(HttpCallback<T> helper) {
        GetConfigRequestBody requestBody = new GetConfigRequestBody();
        requestBody.configCategory = 2;
        requestBody.categoryCode = "1";
        requestBody.name = "shareAddress";

        // helper must also implement DataFetchCallback or the cast throws ClassCastException; the
        // request is named "get_config" and carries the fixed category values and the name
        // shareAddress.
        DataCenter.getInstance().fetchFromRemote(
                "get_config",
                requestBody,
                (DataFetchCallback) helper);
    }
}
