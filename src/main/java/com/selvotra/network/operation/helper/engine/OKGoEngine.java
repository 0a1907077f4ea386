/*
 * Adapts the OkGo HTTP library and its OkDownload and CustomOkUpload task queues to the
 * IHttpEngine contract through one lazily created instance. init must run before any request: it
 * initialises OkGo with the application and installs a shared OkHttpClient with logging, an
 * uncompress network interceptor, any interceptors added beforehand, 10-second timeouts,
 * database-backed cookies, no caching and three retries. Each overload family delegates down to
 * one full method that fills in defaults, applies headers, then parameters, then the pending cache
 * configuration, derives a cancel tag when none is given and executes with the caller's callback.
 * The cache configuration is shared mutable state that the next built request consumes unless it
 * is marked permanent.
 */
package com.selvotra.network.operation.helper.engine;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.CustomOkUpload;
import com.lzy.okserver.OkDownload;
import com.selvotra.network.operation.helper.cache.CacheConfig;
import com.selvotra.network.operation.helper.callback.CommonConverter;
import com.selvotra.network.operation.helper.callback.DownloadCallback;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.callback.UploadCallback;
import com.selvotra.network.operation.helper.interceptor.UncompressInterceptor;
import com.selvotra.network.operation.helper.listener.BaseDownloadListener;
import com.selvotra.network.operation.helper.listener.BaseUploadListener;
import com.selvotra.network.operation.helper.listener.LogDownloadListener;
import com.selvotra.network.operation.helper.listener.LogUploadListener;
import com.selvotra.network.operation.helper.response.DownloadResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;
import com.selvotra.utils.ObjectUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class OKGoEngine implements IHttpEngine {
    /**
     * Serves as the log tag both for the HTTP logging interceptor and for the JSON body logs
     * written by post, put and delete.
     */
    private static final String TAG = "OKGoEngine";
    /**
     * Static, so it is filled once by the constructor from OkGo.getInstance() and every engine
     * method forwards to that same OkGo object.
     */
    private static OkGo okGoInstance;

    /**
     * The holder class is initialised by the JVM on the first getInstance call, so exactly one
     * engine is created, lazily and without explicit locking.
     */
    private static class OKGoEngineHolder {
        private static OKGoEngine holder = new OKGoEngine();
    }

    public static OKGoEngine getInstance() {
        return OKGoEngineHolder.holder;
    }

    /**
     * Null means requests keep the global cache settings from init (NO_CACHE, time -1); otherwise
     * applyCacheConfig reads it for the next request it builds and clears it unless
     * isValidPermanent() is true.
     */
    private CacheConfig cacheConfig;
    /**
     * Null until the first addExternalInterceptor call and read only by setUpDefaultConfig, so
     * interceptors added after init never reach the client that init installs.
     */
    private List<Interceptor> externalInterceptorList;

    /**
     * Private, so the holder is the only place an instance is made.
     */
    private OKGoEngine() {
        if (okGoInstance == null) {
            okGoInstance = OkGo.getInstance();
        }
    }

    @Override
    public void init(Application application) {
        // OkGo is initialised with the application first, and then its client is replaced by the
        // one built here, so these global settings win over whatever OkGo set up itself.
        okGoInstance.init(application);
        setUpDefaultConfig(application);
    }

    /**
     * Returns the context OkGo stored during init, so it is only meaningful after init has run.
     */
    public Context getContext() {
        return okGoInstance.getContext();
    }

    /**
     * Builds the global client and defaults; because it reads externalInterceptorList, the order
     * of calls must be addExternalInterceptor first, then init.
     */
    private void setUpDefaultConfig(Context context) {
        //以下设置的所有参数是全局参数
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(TAG);
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // Application interceptors run in the order they are added, so this logger is outermost:
        // it logs the request before external interceptors change it and the response after they
        // handle it, at BODY level, which includes full bodies.
        builder.addInterceptor(loggingInterceptor);

        // Added as a network interceptor, so it runs for each real network call, after all
        // application interceptors, and not for responses served from cache.
        builder.addNetworkInterceptor(new UncompressInterceptor());
        // Appends the external interceptors after the logger, keeping the order in which they were
        // registered.
        addExternalInterceptors(builder);

        //超时时间设置
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);      //读取超时时间
        // Each of the three timeouts is 10000 ms, that is 10 seconds, applied separately to read,
        // write and connect.
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);     //写入超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);   //连接超时时间

        //cookie持久化
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(context)));

        // 其他统一的配置
        okGoInstance.setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)                    //全局统一缓存时间
                .setRetryCount(3);                  //全局统一超时重连次数
    }

    private void addExternalInterceptors(OkHttpClient.Builder builder) {
        // A null or empty list adds nothing, so init works without any external interceptors.
        if (ObjectUtils.isNotEmpty(externalInterceptorList)) {
            for (Interceptor interceptor : externalInterceptorList) {
                builder.addInterceptor(interceptor);
            }
        }
    }

    @Override
    public void setUpCacheConfig(final CacheConfig cacheConfig) {
        // Replaces any configuration still pending; passing null clears it so the next request
        // uses the global defaults.
        this.cacheConfig = cacheConfig;
    }

    @Override
    public void addExternalInterceptor(Interceptor interceptor) {
        if (externalInterceptorList == null) {
            externalInterceptorList = new ArrayList<>();
        }
        // No duplicate check is made, so the same interceptor registered twice is added to the
        // client twice and runs twice.
        externalInterceptorList.add(interceptor);
    }

    @SuppressWarnings("rawtypes")
    private <T, R extends Request> Request applyHeaders(Request<T, R> request, Map<String, String> headers) {
        // A null map leaves the request unchanged; the same request object is returned so calls
        // can be chained.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.headers(entry.getKey(), entry.getValue());
            }
        }
        return request;
    }

    @SuppressWarnings("rawtypes")
    private <T, R extends Request> Request applyParams(Request<T, R> request, Map<String, Object> params) {
        // Converts every parameter value to strings: for a List only the first element is
        // inspected, so a list whose first element is a String is passed as-is, an empty list or
        // one starting with null is also passed as-is, and any other list has each element
        // serialised with fastjson, e.g. [1, 2] becomes ["1", "2"]. Scalars that are Strings go
        // through unchanged, and other objects become JSON text, so 5 becomes "5" and a map {a=1}
        // becomes {"a":1}.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object obj = entry.getValue();
                if (obj instanceof List) {
                    List list = (List) obj;
                    Object objTemp = null;
                    if (ObjectUtils.isNotEmpty(list)) {
                        objTemp = list.get(0);
                    }
                    if (objTemp != null) {
                        if (objTemp instanceof String) {
                            request.addUrlParams(entry.getKey(), list);
                        } else {
                            List<String> jsonList = new ArrayList<>(list.size());
                            for (Object object : list) {
                                jsonList.add(JSON.toJSONString(object));
                            }
                            request.addUrlParams(entry.getKey(), jsonList);
                        }
                    } else {
                        request.addUrlParams(entry.getKey(), list);
                    }
                } else {
                    if (obj instanceof String) {
                        request.params(entry.getKey(), (String) obj);
                    } else {
                        request.params(entry.getKey(), JSON.toJSONString(obj));
                    }
                }
            }
        }
        return request;
    }

    @SuppressWarnings("rawtypes")
    private <T, R extends Request> Request buildRequest(Request<T, R> request, Map<String, String> headers, Map<String, Object> params) {
        // The order of steps is headers, then params, then cache; cache goes last because applying
        // it may clear the shared configuration for later calls.
        return applyCacheConfig(applyParams(applyHeaders(request, headers), params));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T, R extends Request> Request applyCacheConfig(Request<T, R> request) {
        // Policy, key and time are set only when non-null so the request keeps its own values
        // otherwise, while the cache mode is always copied from the configuration.
        if (cacheConfig == null) {
            return request;
        }
        CacheMode cacheMode = cacheConfig.getCacheMode();
        request.cacheMode(cacheMode);
        CachePolicy cachePolicy = cacheConfig.getCachePolicy();
        if (cachePolicy != null) {
            //noinspection unchecked
            request.cachePolicy(cachePolicy);
        }
        String cacheKey = cacheConfig.getCacheKey();
        if (cacheKey != null) {
            request.cacheKey(cacheKey);
        }
        Long cacheTime = cacheConfig.getCacheTime();
        if (cacheTime != null) {
            request.cacheTime(cacheTime);
        }
        // 非永久有效的缓存配置只作用于一次请求
        if (!cacheConfig.isValidPermanent()) {
            // Downloads and uploads also build through buildRequest, so a one-shot configuration
            // goes to whichever request of any kind is built next after setUpCacheConfig.
            cacheConfig = null;
        }
        return request;
    }

    @Override
    public <T> void get(String url, Map<String, Object> params, HttpCallback<T> callback) {
        get(url, null, params, callback);
    }

    @Override
    public <T> void get(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback) {
        get(url, tag, null, params, callback);
    }

    @Override
    public <T> void get(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        get(url, null, headers, params, callback);
    }

    /**
     * Unlike the POST, PUT and DELETE overloads, the shorter GET forms default isJson to false.
     */
    @Override
    public <T> void get(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        get(url, false, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T> void get(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        // Fails before anything is built, so a null callback does not consume a pending one-shot
        // cache configuration.
        HttpUtils.checkNotNull(callback, "callback must not be null");
        // All parameters go through applyParams, so for GET they end up in the query string rather
        // than in a body.
        Request request = buildRequest(OkGo.<T>get(url), headers, params);
        if (isJson) {
            // isJson only sets the Content-Type header here; the parameters are not turned into a
            // JSON body for GET.
            request.headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, HttpParams.MEDIA_TYPE_JSON.toString());
        }
        if (tag == null) {
            // The default tag is the URL combined with the parameter map built above, so two calls
            // with the same URL and parameters share a tag and can be cancelled together with
            // cancelTag.
            tag = HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap);
        }
        request.tag(tag).execute(callback);
    }

    @Override
    public <T> void post(String url, Map<String, Object> params, HttpCallback<T> callback) {
        this.post(url, null, params, callback);
    }

    @Override
    public <T> void post(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback) {
        post(url, tag, null, params, callback);
    }

    @Override
    public <T> void post(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        post(url, null, headers, params, callback);
    }

    /**
     * The shorter POST overloads all arrive here and default isJson to true, so post(url, params,
     * callback) sends the whole map as a JSON body.
     */
    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T> void post(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        post(url, true, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T> void post(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback must not be null");
        // Headers are applied before the branch so the JSON path, which skips buildRequest, still
        // carries them.
        Request request = applyHeaders((Request) OkGo.<T>post(url), headers);
        if (isJson) {
            // The whole map is serialised as one JSON body, and applyParams is skipped, so these
            // entries are not also sent as form or query parameters.
            String jsonStr = JSON.toJSONString(params);
            Log.w(TAG, "post: jsonStr=" + jsonStr);
            ((PostRequest) request).upJson(jsonStr);
            // Called directly because buildRequest would add the parameters a second time.
            request = applyCacheConfig(request);
            if (tag == null) {
                // The default tag joins the URL and the body with a slash, e.g. url "u" and params
                // {a=1} give the tag u/{"a":1}.
                tag = url + "/" + jsonStr;
            }
        } else {
            if (tag == null) {
                // The request must be built before the tag is derived because the tag reads the
                // parameters that buildRequest adds; both branches build the same way and differ
                // only in the tag.
                request = buildRequest(request, headers, params);
                tag = HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap);
            } else {
                request = buildRequest(request, headers, params);
            }
        }
        request.tag(tag).execute(callback);
    }

    @Override
    public <T> void put(String url, Map<String, Object> params, HttpCallback<T> callback) {
        put(url, null, params, callback);
    }

    @Override
    public <T> void put(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback) {
        put(url, tag, null, params, callback);
    }

    @Override
    public <T> void put(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        put(url, null, headers, params, callback);
    }

    @Override
    public <T> void put(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        // Like POST, the shorter PUT overloads default isJson to true.
        put(url, true, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T> void put(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback must not be null");
        Request request = applyHeaders((Request) OkGo.<T>put(url), headers);
        if (isJson) {
            String jsonStr = JSON.toJSONString(params);
            Log.w(TAG, "post: jsonStr=" + jsonStr);
            ((PutRequest) request).upJson(jsonStr);
            request = applyCacheConfig(request);
            if (tag == null) {
                tag = url + "/" + jsonStr;
            }
        } else {
            if (tag == null) {
                request = buildRequest(request, headers, params);
                tag = HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap);
            } else {
                request = buildRequest(request, headers, params);
            }
        }
        request.tag(tag).execute(callback);
    }

    @Override
    public <T> void delete(String url, Map<String, Object> params, HttpCallback<T> callback) {
        delete(url, null, params, callback);
    }

    @Override
    public <T> void delete(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback) {
        delete(url, tag, null, params, callback);
    }

    @Override
    public <T> void delete(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        delete(url, null, headers, params, callback);
    }

    @Override
    public <T> void delete(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        // The shorter DELETE overloads also default isJson to true, so they send a JSON body.
        delete(url, true, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T> void delete(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback must not be null");
        Request request = applyHeaders((Request) OkGo.<T>delete(url), headers);
        if (isJson) {
            String jsonStr = JSON.toJSONString(params);
            Log.w(TAG, "post: jsonStr=" + jsonStr);
            ((DeleteRequest) request).upJson(jsonStr);
            request = applyCacheConfig(request);
            if (tag == null) {
                tag = url + "/" + jsonStr;
            }
        } else {
            if (tag == null) {
                request = buildRequest(request, headers, params);
                tag = HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap);
            } else {
                request = buildRequest(request, headers, params);
            }
        }
        request.tag(tag).execute(callback);
    }

    @Override
    public <T extends DownloadResponse> void download(String url, Map<String, Object> params, DownloadCallback<T> callback) {
        download(url, null, params, callback);
    }

    @Override
    public <T extends DownloadResponse> void download(String url, Object tag, Map<String, Object> params, DownloadCallback<T> callback) {
        download(url, tag, null, params, callback);
    }

    @Override
    public <T extends DownloadResponse> void download(String url, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback) {
        download(url, null, headers, params, callback);
    }

    @Override
    public <T extends DownloadResponse> void download(String url, Object tag, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback) {
        // Shorter download overloads use priority 0.
        download(url, 0, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T extends DownloadResponse> void download(String url, int priority, Object tag, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback must not be null");
        // Downloads are always GET requests built through buildRequest, so they also consume a
        // pending one-shot cache configuration.
        Request request = buildRequest(OkGo.get(url), headers, params);
        if (tag == null) {
            tag = HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap);
        }

        // The tag doubles as the OkDownload task id and is cast to String, so a caller-supplied
        // tag must be a String. The folder is the global one from setFolder, fileName(null) leaves
        // naming to OkDownload, and save stores the task before start runs it with a logging
        // listener and the adapter below.
        OkDownload.request((String) tag, request)
                .folder(OkDownload.getInstance().getFolder())
                .fileName(null)
                .priority(priority)
                .save()
                .register(new LogDownloadListener())
                .register(new BaseDownloadListener<T>() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Forwards bytes so far, total bytes, the completed fraction and the speed
                        // as reported by OkGo's Progress.
                        callback.onDownloadProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
                    }

                    @Override
                    public void onError(Progress progress) {
                        OkLogger.printStackTrace(progress.exception);
                        ErrorInfo errorInfo = new ErrorInfo();
                        // Every download and upload failure is reported with code -10001 and the
                        // exception message.
                        errorInfo.setErrorCode(-10001);
                        errorInfo.setErrorMessage(progress.exception.getMessage());
                        callback.onFailed(errorInfo);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The result is a plain DownloadResponse filled from the finished task's
                        // Progress and the written file, then cast to T without a check.
                        DownloadResponse response = new DownloadResponse();
                        response.tag = progress.tag;
                        response.url = progress.url;
                        response.folder = progress.folder;
                        response.fileName = progress.fileName;
                        response.filePath = progress.filePath;
                        response.file = file;
                        callback.onSuccess((T) response);
                    }
                })
                .start();
    }

    @Override
    public <T extends UploadResponse> void upload(String url, String folder, String filePath, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        upload(url, folder, filePath, null, params, callback);
    }

    @Override
    public <T extends UploadResponse> void upload(String url, String folder, String filePath, Object tag, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        upload(url, folder, filePath, tag, null, params, callback);
    }

    @Override
    public <T extends UploadResponse> void upload(String url, String folder, String filePath, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        upload(url, folder, filePath, null, headers, params, callback);
    }

    @Override
    public <T extends UploadResponse> void upload(String url, String folder, String filePath, Object tag, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        // Shorter upload overloads use priority 0.
        upload(url, folder, filePath, 0, tag, headers, params, callback);
    }

    @SuppressWarnings({"RedundantCast", "unchecked"})
    @Override
    public <T extends UploadResponse> void upload(String url, String folder, String filePath, int priority, Object tag, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        // All three checks run before any request is built, so an empty path or a missing file
        // fails without consuming a pending cache configuration.
        HttpUtils.checkNotNull(callback, "callback must not be null");
        HttpUtils.checkNotEmpty(filePath, "filePath must not be null or empty");
        File file = new File(filePath);
        HttpUtils.checkFileExists(file, String.format("file %s does not exist", filePath));
        // Built as a POST with headers, parameters and cache config applied, like the other
        // requests.
        PostRequest request = (PostRequest) buildRequest(OkGo.post(url), headers, params);
        if (tag == null) {
            // The default tag is the file path. The tag is used both as the form field name for
            // the file and as the upload task id, so a custom tag changes the field name the
            // server receives.
            tag = filePath;
        }
        ((PostRequest) request.params((String) tag, file))
                .converter(new CommonConverter<JSONObject>());
        // The response is parsed as a JSONObject by the converter set above; the folder, priority
        // and tag go to the upload queue, which saves the task and then starts it.
        CustomOkUpload.request((String) tag, folder, request)
                .priority(priority)
                .save()
                .register(new LogUploadListener<>())
                .register(new BaseUploadListener<JSONObject>() {
                    @Override
                    public void onProgress(Progress progress) {
                        callback.onUploadProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
                    }

                    @Override
                    public void onError(Progress progress) {
                        OkLogger.printStackTrace(progress.exception);
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(-10001);
                        errorInfo.setErrorMessage(progress.exception.getMessage());
                        callback.onFailed(errorInfo);
                    }

                    @Override
                    public void onFinish(JSONObject jsonObject, Progress progress) {
                        UploadResponse response = new UploadResponse();
                        response.tag = progress.tag;
                        response.folder = progress.folder;
                        response.fileName = progress.fileName;
                        response.filePath = progress.filePath;
                        // If "hash" or "key" is missing from the reply, the exception is only
                        // printed and onSuccess is still called, with those fields left unset.
                        try {
                            response.hash = jsonObject.getString("hash");
                            response.key = jsonObject.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess((T) response);
                    }
                })
                .start();
    }

    @Override
    public IHttpEngine setFolder(String folder){
        // Changes the global OkDownload folder that every later download reads; uploads take their
        // folder as a parameter instead. Returns this for chaining.
        OkDownload.getInstance().setFolder(folder);
        return this;
    }

    /**
     * 对于OkGo的全局配置
     */
    public OKGoEngine setOkHttpClient(OkHttpClient okHttpClient) {
        // Replaces the client built in init, so logging, interceptors, timeouts and cookies are
        // lost unless the new client has them; calling init afterwards would overwrite this client
        // again.
        okGoInstance.setOkHttpClient(okHttpClient);
        return this;
    }

    /**
     * 重试次数
     */
    public OKGoEngine setRetryCount(int retryCount) {
        // Overrides the retry count of 3 set in init; a later init call resets it.
        okGoInstance.setRetryCount(retryCount);
        return this;
    }

    /**
     * 全局缓存模式
     */
    public OKGoEngine setCacheMode(CacheMode cacheMode) {
        // Sets the global default; a pending CacheConfig still overrides it for the request it is
        // applied to.
        okGoInstance.setCacheMode(cacheMode);
        return this;
    }

    /**
     * 全局缓存过期时间
     */
    public OKGoEngine setCacheTime(long cacheTime) {
        // Replaces the -1 set in init; a CacheConfig with a cache time overrides it per request.
        okGoInstance.setCacheTime(cacheTime);
        return this;
    }

    /**
     * 全局的请求公共参数
     */
    public OKGoEngine addCommonParams(HttpParams params) {
        // OkGo adds these parameters to each request made after this call.
        okGoInstance.addCommonParams(params);
        return this;
    }

    /**
     * 全局的请求公共请求头
     */
    public OKGoEngine addCommonHeaders(HttpHeaders headers) {
        // OkGo adds these headers to each request made after this call.
        okGoInstance.addCommonHeaders(headers);
        return this;
    }

    /**
     * 按tag取消请求
     */
    public void cancelTag(Object tag) {
        // Matches either the caller's tag or the derived one: the URL with its parameters for GET
        // and form requests, or the URL joined with the JSON body for JSON requests.
        okGoInstance.cancelTag(tag);
    }

    /**
     * 按tag取消指定client上的请求
     */
    public static void cancelTag(OkHttpClient client, Object tag) {
        // Static, and works on the given client rather than the one held by OkGo.
        OkGo.cancelTag(client, tag);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Cancels the requests on the client that OkGo holds.
        okGoInstance.cancelAll();
    }

    /**
     * 取消指定client上的所有请求
     */
    public static void cancelAll(OkHttpClient client) {
        // Static, and cancels every call on the given client only.
        OkGo.cancelAll(client);
    }
}
