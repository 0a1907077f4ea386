package com.selvotra.data.center.vertex.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.Map;

/**
 * Singleton wrapper that hands vertex requests to CommonServiceModel.
 */
public class VertexServiceModel {
    private static final String TAG = VertexServiceModel.class.getSimpleName();

    private volatile static VertexServiceModel sInstance;

    private VertexServiceModel() {
    }

    /**
     * Double-checked locking. sInstance is volatile, so no thread sees a partly built instance.
     */
    public static VertexServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (VertexServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new VertexServiceModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sent as a POST with the flag true, unlike generateIdList, which sends a GET with false.
     */
    public <T> void getVertexList(String vertexBaseUrl, Map<String, Object> requestParamMap, HttpCallback<T> httpCallback) {
        CommonServiceModel.getInstance().postRequest(vertexBaseUrl, requestParamMap, true, httpCallback);
    }

    public <T> void generateIdList(String vertexBaseUrl, Map<String, Object> requestParamMap, HttpCallback<T> httpCallback) {
        CommonServiceModel.getInstance().getRequest(vertexBaseUrl, requestParamMap, false, httpCallback);
    }
}
