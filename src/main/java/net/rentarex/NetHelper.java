/*
 * Process-wide entry point for HTTP work: a lazily created singleton whose methods send GET, JSON
 * POST and file-upload requests through the engine, cast to UploadRequester, plus a standalone
 * Jsoup page-title fetch. GET and upload build OkGo requests here and let the engine add headers
 * and params, while POST is handed to the engine whole. Results come back through ResponseCallback
 * or UploadCallback subclasses, whose generic type argument decides how BaseConverter parses the
 * body.
 */
package net.rentarex;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.selvotra.network.operation.helper.response.UploadResponse;
import com.selvotra.utils.LogUtils;

import app.callback.ProgressCallback;

import net.rentarex.callback.ResponseCallback;
import net.rentarex.callback.TypeConverter;
import net.rentarex.callback.UploadCallback;
import com.lzy.okserver.CustomOkUpload;
import app.upload2.UploadRequester;
import net.rentarex.engine.IHttpEngine;

import app.util2.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.Interceptor;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Methods cast engine to UploadRequester, so it must hold one before get2, post2 or upload
 * is called.
 */
public class NetHelper {
    /**
     * Volatile so that the double-checked locking in getInstance does not publish a half-built
     * instance to another thread.
     */
    public static volatile NetHelper instance;
    public IHttpEngine engine;
    public Application application;
    public List<Interceptor> interceptors;
    public static final String TAG = "a";

    public static NetHelper getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (NetHelper.class) {
                if (instance == null) {
                    instance = new NetHelper();
                }
            }
        }
        return instance;
    }



    public <T> void get2(String url, Map<String, String> headers, Map<String, Object> params, ResponseCallback<T> callback) {
        // The cast comes before the null check, so an engine of the wrong type fails with
        // ClassCastException even when callback is null.
        UploadRequester requester = (UploadRequester) engine;
        Objects.requireNonNull(callback, "callback must not be null");
        Request request = new GetRequest<>(url);
        // The engine fills in headers and params; the request is then tagged with url plus the URL
        // params now held in its param map, and executed with callback serving as both converter
        // and listener.
        requester.addHeadersAndParams(request, headers, params);
        ((GetRequest) request.tag(com.lzy.okgo.utils.HttpUtils.createUrlFromParams(url, request.getParams().urlParamsMap))).execute(callback);
    }

    /**
     * Downloads the page at url with a desktop browser user agent, no body size limit and the
     * given timeout in milliseconds, and returns the og:title meta content, falling back to the
     * title text, or an empty string if neither exists.
     */
    public final String fetchPageTitle(String url, int timeout, boolean gzip) throws IOException {
        Connection connection = Jsoup.connect(url)
                .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
                .maxBodySize(0)
                .timeout(timeout);
        if (gzip) {
            connection.header("Accept-Encoding", "gzip, deflate");
        }
        Document doc = connection.get();
        LogUtils.log(Log.VERBOSE, TAG, "getWebTitleCommon: doc=" + doc);
        Elements head = doc.select("head");
        Elements titleElement = head.get(0).select("title");
        Elements og = head.select("meta[property=og:title]");
        String ogTitle = "";
        if (og.size() > 0) {
            ogTitle = og.get(0).attr("content");
        }
        String title = titleElement.size() > 0 ? titleElement.get(0).text() : "";
        return StringUtils.isBlank(ogTitle) ? title : ogTitle;
    }


    public <T> void post2(String url, Map<String, String> headers, Map<String, Object> params, ResponseCallback<T> callback) {
        // The whole call goes to postJson with a null JSON string, leaving header, param and body
        // handling to the engine.
        final String json = null;
        ((UploadRequester) engine).postJson(url, json, headers, params, callback);
    }

    public <T extends UploadResponse> void upload(String url, String tag, String filePath, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException {
        UploadRequester requester = (UploadRequester) engine;
        // Both checks run before any request or upload task is created, so a bad path throws
        // without queuing anything.
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("filePath must not be null or empty");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException("file " + filePath + " does not exist");
        }
        BodyRequest request = new PostRequest<>(url);
        // Afterwards the file is added as a form param keyed by filePath itself, and a
        // TypeConverter without a type argument makes the response go through
        // BaseConverter.parseType.
        requester.addHeadersAndParams(request, null, null);
        ((PostRequest) request.params(filePath, file)).converter(new TypeConverter<>());
        // The task map is keyed by filePath, and tag names the folder the file is uploaded into.
        // The task starts once it is registered and saved; a task already waiting or running is
        // left as it is.
        CustomOkUpload.request(filePath, tag, request)
                .priority(0)
                .save()
                .register(new ProgressCallback<>())
                .register(new app.upload2.UploadCallback(requester, callback))
                .start();
    }
}
