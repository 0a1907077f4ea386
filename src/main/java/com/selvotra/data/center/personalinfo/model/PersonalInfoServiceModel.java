/*
 * Serves personal-info requests through one shared, lazily created instance. Reads never touch the
 * network: they load the entity from the disk cache and wrap it in a success response. Writes post
 * the entity to the server. The getter ignores its url and sign arguments. The setter ignores sign
 * and replaces url with the fixed set endpoint.
 */
package com.selvotra.data.center.personalinfo.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.data.center.personalinfo.utils.PersonalInfoUrls;
import com.selvotra.data.center.route.utils.RouteHelper;
import com.selvotra.data.center.utils.HttpParamsHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 个人信息数据模块请求服务数据类
 */
public class PersonalInfoServiceModel {
    private static final String TAG = "PersonalInfoServiceModel";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile PersonalInfoServiceModel sInstance;

    private PersonalInfoServiceModel(){}

    public static PersonalInfoServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (PersonalInfoServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new PersonalInfoServiceModel();
                }
            }
        }

        return sInstance;
    }

    /**
     * Answers synchronously on the caller's thread through onCacheSuccess with code 200, even when
     * the cache holds no entity and entity is null. The response is cast unchecked to T, so a
     * callback expecting another type fails only when it uses the value.
     */
    public <T> void getPersonalInfo(String url, String sign, HttpCallback<T> callback) {
        PersonalInfoEntity personalInfoEntity = CacheManager.getInstance().loadPersonalInfoEntity();
        CommonResponseBody<PersonalInfoEntity> data = new CommonResponseBody<>();
        data.entity = personalInfoEntity;
        CommonResponse response = new CommonResponse();
        response.data = data;
        response.code = 200;
        response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
        callback.onCacheSuccess((T) response);
    }

    public <T> void setPersonalInfo(String url, String sign, PersonalInfoEntity entity, HttpCallback<T> callback) {
        SuperHttp superHttp = SuperHttp.getInstance();
        Map<String, Object> body = new HashMap<>();
        // The entity is sent nested under the key "body" of the post map.
        body.put("body", entity);
        Map<String, String> commonHeaders = HttpParamsHelper.getCommonHeadersWithIdentity();
        url = PersonalInfoUrls.URL_SET_PERSONAL_INFO_BASE;
        // Headers are adjusted against the base URL before RouteHelper rewrites that URL for the
        // actual post.
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(commonHeaders, url);
        superHttp.post(RouteHelper.getInstance().generateOptimalUrl(url), commonHeaders, body, callback);
    }
}
