/*
 * Lazily created singleton that builds a GetConfigRequestBody from a config category and category
 * code and hands it to DataCenter as a remote fetch under the "get_config" key. The caller's
 * HttpCallback is cast to DataFetchCallback before the fetch, so it must implement that type as
 * well. Only getConfigList reaches DataCenter.
 */
package com.selvotra.user.module.center.config.model;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.config.model.request.GetConfigRequestBody;
import app.config.task.ConfigConstants;
import com.selvotra.network.operation.helper.callback.HttpCallback;

public class ConfigCenterServiceModel {

    private static final String TAG = ConfigCenterServiceModel.class.getSimpleName();

    private static final String APP_ID_ANDROID = ConfigConstants.APP_ID_ANDROID;

    private static volatile ConfigCenterServiceModel sInstance;

    /**
     * Double-checked locking: the volatile field lets the first null check skip the lock once the
     * instance exists, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static ConfigCenterServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (ConfigCenterServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new ConfigCenterServiceModel();
                }
            }
        }
        return sInstance;
    }

    private ConfigCenterServiceModel() {
    }

    public <T> void getConfigList(int configCategory, String categoryCode, HttpCallback<T> callback) {
        GetConfigRequestBody requestBody = new GetConfigRequestBody();
        requestBody.configCategory = configCategory;
        requestBody.categoryCode = categoryCode;
        // The cast is unchecked at compile time; a callback that is not also a DataFetchCallback
        // throws ClassCastException here, before any fetch starts.
        DataCenter.getInstance().fetchFromRemote("get_config", requestBody, (DataFetchCallback) callback);
    }

    // Builds the request body only; no request is sent.
    public <T> void refreshConfigList(int configCategory, String categoryCode, String version, HttpCallback<T> callback) {
        GetConfigRequestBody requestBody = new GetConfigRequestBody();
        requestBody.configCategory = configCategory;
        requestBody.categoryCode = categoryCode;
        requestBody.version = version;
    }

}
