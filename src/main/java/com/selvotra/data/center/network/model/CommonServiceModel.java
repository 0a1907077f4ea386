/*
 * Single entry point for the app's HTTP calls. The get/post/put/delete wrappers pass a method code
 * to request, which answers through ResponseCallback, and the getRequest family does the same
 * through httpRequest and HttpCallback. Both paths check connectivity, expand a bare path to a
 * full URL, build token or base headers, add a host header, resolve the URL through
 * RouteConfigManager, and only then dispatch by method.
 */
package com.selvotra.data.center.network.model;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.selvotra.data.center.R;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.utils.AwesomeUtils;

import app.util.AppUtils;
import app.config.endpoint.RouteConfigManager;
import app.navigation.RequestHeaders;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import net.rentarex.NetHelper;
import net.rentarex.callback.ResponseCallback;
import app.upload2.UploadRequester;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Objects;

/**
 * 公共接口业务模型类
 */
public class CommonServiceModel {

    /**
     * Source-retained codes 0 to 3 for the method parameter. The annotation is gone after
     * compiling, so any int can still arrive, and the default branches throw for it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMethod {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    /**
     * Volatile so the double-checked lock in getInstance cannot publish a half-built object to
     * another thread.
     */
    public volatile static CommonServiceModel instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CommonServiceModel getInstance() {
        if (instance == null) {
            synchronized (CommonServiceModel.class) {
                if (instance == null) {
                    instance = new CommonServiceModel();
                }
            }
        }
        return instance;
    }

    /**
     * Each of these four wrappers only fixes the method code passed to request.
     */
    public <T> void get(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                        boolean isAcceptingEncryption, ResponseCallback<T> callback) {
        request(urlOrPathOfApi, jsonObjectParams, RequestMethod.GET,
                isAcceptingEncryption, callback);
    }

    public <T> void post(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                         boolean isAcceptingEncryption, ResponseCallback<T> callback) {
        request(urlOrPathOfApi, jsonObjectParams, RequestMethod.POST,
                isAcceptingEncryption, callback);
    }

    public <T> void put(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                        boolean isAcceptingEncryption, ResponseCallback<T> callback) {
        request(urlOrPathOfApi, jsonObjectParams, RequestMethod.PUT,
                isAcceptingEncryption, callback);
    }

    public <T> void delete(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                           boolean isAcceptingEncryption, ResponseCallback<T> callback) {
        request(urlOrPathOfApi, jsonObjectParams, RequestMethod.DELETE,
                isAcceptingEncryption, callback);
    }

    /**
     * These mirror the wrappers above but route through httpRequest, SuperHttp and HttpCallback.
     */
    public <T> void getRequest(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                               boolean isAcceptingEncryption, HttpCallback<T> callback) {
        httpRequest(urlOrPathOfApi, jsonObjectParams, RequestMethod.GET, isAcceptingEncryption, callback);
    }

    public <T> void postRequest(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                                boolean isAcceptingEncryption, HttpCallback<T> callback) {
        httpRequest(urlOrPathOfApi, jsonObjectParams, RequestMethod.POST, isAcceptingEncryption, callback);
    }

    public <T> void putRequest(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                               boolean isAcceptingEncryption, HttpCallback<T> callback) {
        httpRequest(urlOrPathOfApi, jsonObjectParams, RequestMethod.PUT, isAcceptingEncryption, callback);
    }

    public <T> void deleteRequest(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                                  boolean isAcceptingEncryption, HttpCallback<T> callback) {
        httpRequest(urlOrPathOfApi, jsonObjectParams, RequestMethod.DELETE, isAcceptingEncryption, callback);
    }

    /**
     * The same URL and header handling as request, sent through SuperHttp for HttpCallback
     * callers; SuperHttp must have been set up. When offline this only shows a toast.
     */
    @SuppressLint("MissingPermission")
    public final <T> void httpRequest(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                                      @RequestMethod int requestMethod, boolean isAcceptingEncryption,
                                      HttpCallback<T> callback) {
        if (NetworkUtils.isNetworkConnected()) {
            if (urlOrPathOfApi.indexOf("://") < 0) {
                urlOrPathOfApi = AppUtils.collectionUtils.toFullUrl(urlOrPathOfApi);
            }
            Map<String, String> headers = isAcceptingEncryption
                    ? RequestHeaders.createTokenHeaders() : RequestHeaders.createBaseHeaders();
            RequestHeaders.addHostHeader(headers, urlOrPathOfApi);
            urlOrPathOfApi = RouteConfigManager.getInstance().resolveUrl(urlOrPathOfApi);
            SuperHttp superHttp = SuperHttp.getInstance();
            // Unlike request, all four methods here, PUT and DELETE included, go straight to the
            // matching SuperHttp call.
            switch (requestMethod) {
                case RequestMethod.GET:
                    superHttp.get(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                case RequestMethod.POST:
                    superHttp.post(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                case RequestMethod.PUT:
                    superHttp.put(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                case RequestMethod.DELETE:
                    superHttp.delete(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                // Reached only for an int outside 0 to 3, after the headers were built but before
                // anything is sent.
                default:
                    throw new IllegalArgumentException("request method(" + requestMethod + ") is invalid!");
            }
        } else {
            Toast.makeText(AwesomeUtils.getContext(),
                    ResourceUtils.getString2(R.string.network_not_good), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * GET and POST go through NetHelper, while PUT and DELETE are built here as OkGo requests with
     * a JSON body, using the UploadRequester engine only to attach headers.
     */
    @SuppressLint("MissingPermission")
    public final <T> void request(String urlOrPathOfApi, Map<String, Object> jsonObjectParams,
                                  @RequestMethod int requestMethod, boolean isAcceptingEncryption,
                                  ResponseCallback<T> callback) {
        if (NetworkUtils.isNetworkConnected()) {
            if (urlOrPathOfApi.indexOf("://") < 0) {
                urlOrPathOfApi = AppUtils.collectionUtils.toFullUrl(urlOrPathOfApi);
            }

            NetHelper requestHelper = NetHelper.getInstance();

            Map<String, String> headers;
            // This flag only chooses the header set; the parameters and body are built the same
            // way either way.
            if (isAcceptingEncryption) {
                headers = RequestHeaders.createTokenHeaders();
            } else {
                headers = RequestHeaders.createBaseHeaders();
            }
            // The host header is derived from the full URL before resolveUrl may replace it, so
            // moving this line after that call could change the header.
            RequestHeaders.addHostHeader(headers, urlOrPathOfApi);

            urlOrPathOfApi = RouteConfigManager.getInstance().resolveUrl(urlOrPathOfApi);

            switch (requestMethod) {
                case RequestMethod.GET:
                    requestHelper.get2(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                case RequestMethod.POST:
                    requestHelper.post2(urlOrPathOfApi, headers, jsonObjectParams, callback);
                    break;
                case RequestMethod.PUT: {
                    // Requires NetHelper's engine to be an UploadRequester; any other engine makes
                    // this cast throw ClassCastException.
                    UploadRequester uploadRequester = (UploadRequester) requestHelper.engine;
                    // Only the PUT and DELETE branches reject a null callback up front; GET and
                    // POST hand it to NetHelper unchecked.
                    Objects.requireNonNull(callback, "callback must not be null");
                    BodyRequest putRequest = new PutRequest<>(urlOrPathOfApi);
                    // fastjson turns the whole parameter map into the body; for example, a map of
                    // id to a1 becomes {"id":"a1"}.
                    String json = JSON.toJSONString(jsonObjectParams);
                    Request jsonRequest = (PutRequest) putRequest.upJson(json);
                    uploadRequester.addHeaders(jsonRequest, headers);
                    ((PutRequest) jsonRequest.tag(urlOrPathOfApi + "/" + json)).execute(callback);
                    break;
                }
                // Same steps as the PUT branch, with a DeleteRequest so the JSON goes in the
                // DELETE body.
                case RequestMethod.DELETE: {
                    UploadRequester uploadRequester = (UploadRequester) requestHelper.engine;
                    Objects.requireNonNull(callback, "callback must not be null");
                    BodyRequest deleteRequest = new DeleteRequest<>(urlOrPathOfApi);
                    String json = JSON.toJSONString(jsonObjectParams);
                    Request jsonRequest = (DeleteRequest) deleteRequest.upJson(json);
                    uploadRequester.addHeaders(jsonRequest, headers);
                    ((DeleteRequest) jsonRequest.tag(urlOrPathOfApi + "/" + json)).execute(callback);
                    break;
                }
                default:
                    throw new IllegalArgumentException("request method(" + requestMethod + ") is invalid!");
            }
        } else {
            // Offline, nothing is sent and callback is never called. Toast.makeText needs a thread
            // with a Looper, normally the main thread.
            Toast.makeText(AwesomeUtils.getContext(),
                    ResourceUtils.getString2(R.string.network_not_good), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
