// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): collects url, headers and params, builds
// the OkHttp 3 request and runs it on OkGo's client, reporting to a Callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    protected transient okhttp3.Request mRequest;
    protected transient Call rawCall;
    protected transient Callback<T> callback;
    protected transient Converter<T> converter;
    protected transient CachePolicy<T> cachePolicy;
    protected transient ProgressRequestBody.UploadInterceptor uploadInterceptor;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        OkGo go = OkGo.getInstance();
        if (go.getCommonHeaders() != null) headers(go.getCommonHeaders());
        if (go.getCommonParams() != null) params(go.getCommonParams());
        retryCount = go.getRetryCount();
        cacheMode = go.getCacheMode();
        cacheTime = go.getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        HttpUtils.checkNotNull(client, "OkHttpClient == null");
        this.client = client;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cachePolicy(CachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        HttpUtils.checkNotNull(cacheKey, "cacheKey == null");
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        if (cacheTime <= -1) cacheTime = -1;
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        HttpUtils.checkNotNull(converter, "converter == null");
        this.converter = converter;
        return (R) this;
    }

    public R uploadInterceptor(ProgressRequestBody.UploadInterceptor uploadInterceptor) {
        this.uploadInterceptor = uploadInterceptor;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Converter<T> getConverter() {
        if (converter == null) converter = callback;
        HttpUtils.checkNotNull(converter, "converter == null, do you forget to call Request#converter(Converter<T>) ?");
        return converter;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    /** The first file sent under key, or null. */
    public HttpParams.FileWrapper getFileParam(String key) {
        List<HttpParams.FileWrapper> files = params.fileParamsMap.get(key);
        return files != null && !files.isEmpty() ? files.get(0) : null;
    }

    public okhttp3.Request getRequest() {
        return mRequest;
    }

    public abstract String getMethod();

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** Builds the OkHttp call; a body is wrapped so that upload progress reaches the callback. */
    public Call getRawCall() {
        RequestBody requestBody = generateRequestBody();
        if (requestBody != null) {
            ProgressRequestBody<T> progressRequestBody = new ProgressRequestBody<>(requestBody, callback);
            progressRequestBody.setInterceptor(uploadInterceptor);
            mRequest = generateRequest(progressRequestBody);
        } else {
            mRequest = generateRequest(null);
        }
        if (client == null) client = OkGo.getInstance().getOkHttpClient();
        rawCall = client.newCall(mRequest);
        return rawCall;
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /**
     * Runs the request on OkHttp's threads: onStart, then onSuccess or onError, then onFinish, all
     * on the main thread. The callback converts the body; a timeout is retried retryCount times.
     */
    public void execute(Callback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback == null");
        this.callback = callback;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Request.this.callback.onStart(Request.this);
            }
        });
        Call call;
        try {
            call = getRawCall();
        } catch (Throwable e) {
            postError(Response.<T>error(false, null, null, e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            private int currentRetryCount;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && !call.isCanceled() && currentRetryCount < retryCount) {
                    currentRetryCount++;
                    rawCall = call.clone();
                    rawCall.enqueue(this);
                    return;
                }
                postError(Response.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    postError(Response.<T>error(false, call, response, new IOException("HTTP " + code + " " + response.message())));
                    return;
                }
                try {
                    T body = Request.this.callback.convertResponse(response);
                    final Response<T> success = Response.success(false, body, call, response);
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Request.this.callback.onSuccess(success);
                            Request.this.callback.onFinish();
                        }
                    });
                } catch (Throwable throwable) {
                    postError(Response.<T>error(false, call, response, throwable));
                }
            }
        });
    }

    private void postError(final Response<T> error) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }

    protected okhttp3.Request.Builder newRequestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpUtils.appendHeaders(builder, headers);
        return builder.tag(tag);
    }
}
