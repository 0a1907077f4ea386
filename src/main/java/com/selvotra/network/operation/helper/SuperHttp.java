/*
 * Process-wide facade that forwards HTTP requests to a pluggable IHttpEngine and also fetches web
 * page titles with jsoup. Setup has a required order: getInstance(), then init(Application), then
 * any addExternalInterceptor calls, then setUp(engine). setUp falls back to OKGoEngine when the
 * engine is null, hands over the collected interceptors and initializes the engine with the stored
 * Application. Every get, post, put, delete, download and upload overload passes its arguments
 * unchanged to that engine and returns nothing, so results reach the caller only through the
 * supplied callback. Upload switches such as the AWS flag and helper live in UploadManager and
 * QnUploadHelper, not in this object.
 */
package com.selvotra.network.operation.helper;

import android.app.Application;
import android.util.Log;

import com.lzy.okgo.db.UploadManager;
import com.lzy.okserver.aws.AWSUploadHelper;
import com.lzy.okserver.qn.QnUploadHelper;
import com.selvotra.network.operation.helper.cache.CacheConfig;
import com.selvotra.network.operation.helper.callback.DownloadCallback;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.callback.UploadCallback;
import com.selvotra.network.operation.helper.engine.IHttpEngine;
import com.selvotra.network.operation.helper.engine.OKGoEngine;
import com.selvotra.network.operation.helper.response.DownloadResponse;
import com.selvotra.network.operation.helper.response.UploadResponse;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SuperHttp {
    private static final String TAG = "SuperHttp";
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static SuperHttp superHttp;
    /**
     * Null until setUp runs; every request, setFolder and setUpCacheConfig call dereferences it,
     * so calling any of them before setUp throws NullPointerException.
     */
    private IHttpEngine httpEngine;
    /**
     * Created lazily by addExternalInterceptor and read only inside setUp.
     */
    private List<Interceptor> externalInterceptorList;
    /**
     * Stored by init; setUp refuses to run while it is null, and initAWSUploadSdk passes it to the
     * AWS helper.
     */
    private Application context;
    public static final String IMAGES_FOLDER = "images";
    public static final String PROFILE_PHOTO_FOLDER = "profile_photo";

    /**
     * 是否采用AWS上传方式
     *
     * @return true：采用
     */
    public boolean isUploadByAWS() {
        // The flag is read from the UploadManager singleton, so every user of UploadManager sees
        // the same value, not a per-SuperHttp setting.
        return UploadManager.getInstance().isUploadByAWS();
    }

    public void setUploadByAWSFlag(boolean uploadByAWS) {
        UploadManager.getInstance().setUploadByAWSFlag(uploadByAWS);
    }

    /**
     * 进行AWS Sdk初始化
     */
    public SuperHttp initAWSUploadSdk() {
        // Uses the Application stored by init, which is still null if init has not run yet.
        AWSUploadHelper awsUploadHelper = AWSUploadHelper.newInstance(context);
        UploadManager.getInstance().setAwsUploadHelper(awsUploadHelper);
        return this;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private SuperHttp() {

    }

    public SuperHttp init(Application context) {
        this.context = context;
        return this;
    }

    public SuperHttp initQnSdk(final String ak, final String sk, final String bucketName) {
        QnUploadHelper.init(ak, sk, bucketName);
        return this;
    }

    public SuperHttp setUp(IHttpEngine engine) {
        // Fails fast with a NullPointerException carrying this message when init has not been
        // called, because the engine needs the Application.
        Objects.requireNonNull(context, "Call init(Application app) first before setUp(IHttpEngine engine) called" +
                " within your Application onCreate() method.");
        this.httpEngine = engine;
        // A null engine means the default OKGoEngine singleton is used.
        if (httpEngine == null) {
            this.httpEngine = OKGoEngine.getInstance();
        }
        // Interceptors are passed before engine.init and only at this point, so interceptors added
        // after setUp never reach the engine, and a second setUp passes the whole list again.
        addExternalInterceptors(httpEngine);
        httpEngine.init(context);
        return this;
    }

    public static SuperHttp getInstance() {
        // The first unsynchronized check avoids locking on every call; the second, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (superHttp == null) {
            synchronized (SuperHttp.class) {
                if (superHttp == null) {
                    superHttp = new SuperHttp();
                }
            }
        }
        return superHttp;
    }

    public void setFolder(String folder) {
        httpEngine.setFolder(folder);
    }


    public void setUpCacheConfig(CacheConfig CacheConfig) {
        httpEngine.setUpCacheConfig(CacheConfig);
    }

    private void addExternalInterceptors(IHttpEngine engine) {
        // With no interceptors registered the engine is left untouched.
        if (ObjectUtils.isNotEmpty(externalInterceptorList)) {
            for (Interceptor interceptor : externalInterceptorList) {
                engine.addExternalInterceptor(interceptor);
            }
        }
    }

    public SuperHttp addExternalInterceptor(Interceptor interceptor) {
        // Duplicates are allowed; interceptors are kept in insertion order and handed to the
        // engine in that order.
        if (externalInterceptorList == null) {
            externalInterceptorList = new ArrayList<>();
        }
        externalInterceptorList.add(interceptor);
        return this;
    }

    /////////////////////////get/////////////////////////////////////////////////////////////
    public <T> void get(String url, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        // Each overload in this group adds one optional argument (tag, then headers) and forwards
        // everything unchanged; how tag and headers are applied is decided by the engine.
        httpEngine.get(url, paramMap, httpCallback);
    }

    public <T> void get(String url, Object tag, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.get(url, tag, paramMap, httpCallback);
    }

    public <T> void get(String url, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.get(url, headerMap, paramMap, httpCallback);
    }

    public <T> void get(String url, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.get(url, tag, headerMap, paramMap, httpCallback);
    }
    /////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////post/////////////////////////////////////////////////////////////
    public <T> void post(String url, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.post(url, paramMap, httpCallback);
    }

    public <T> void post(String url, Object tag, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.post(url, tag, paramMap, httpCallback);
    }

    public <T> void post(String url, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.post(url, headerMap, paramMap, httpCallback);
    }

    public <T> void post(String url, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.post(url, tag, headerMap, paramMap, httpCallback);
    }

    public <T> void post(String url, boolean isJson, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        // isJson is passed through as given; only this overload and its put and delete twins
        // expose it.
        httpEngine.post(url, isJson, tag, headerMap, paramMap, httpCallback);
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////put/////////////////////////////////////////////////////////////
    public <T> void put(String url, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.put(url, paramMap, httpCallback);
    }

    public <T> void put(String url, Object tag, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.put(url, tag, paramMap, httpCallback);
    }

    public <T> void put(String url, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.put(url, headerMap, paramMap, httpCallback);
    }

    public <T> void put(String url, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.put(url, tag, headerMap, paramMap, httpCallback);
    }

    public <T> void put(String url, boolean isJson, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.put(url, isJson, tag, headerMap, paramMap, httpCallback);
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////delete/////////////////////////////////////////////////////////////
    public <T> void delete(String url, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.delete(url, paramMap, httpCallback);
    }

    public <T> void delete(String url, Object tag, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.delete(url, tag, paramMap, httpCallback);
    }

    public <T> void delete(String url, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.delete(url, headerMap, paramMap, httpCallback);
    }

    public <T> void delete(String url, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.delete(url, tag, headerMap, paramMap, httpCallback);
    }

    public <T> void delete(String url, boolean isJson, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, HttpCallback<T> httpCallback) {
        httpEngine.delete(url, isJson, tag, headerMap, paramMap, httpCallback);
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////download/////////////////////////////////////////////////////////////
    public <T extends DownloadResponse> void download(String url, Map<String, Object> paramMap, DownloadCallback<T> downloadCallback) {
        httpEngine.download(url, paramMap, downloadCallback);
    }

    public <T extends DownloadResponse> void download(String url, Object tag, Map<String, Object> paramMap, DownloadCallback<T> downloadCallback) {
        httpEngine.download(url, tag, paramMap, downloadCallback);
    }

    public <T extends DownloadResponse> void download(String url, Map<String, String> headerMap, Map<String, Object> paramMap, DownloadCallback<T> downloadCallback) {
        httpEngine.download(url, headerMap, paramMap, downloadCallback);
    }

    public <T extends DownloadResponse> void download(String url, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, DownloadCallback<T> downloadCallback) {
        httpEngine.download(url, tag, headerMap, paramMap, downloadCallback);
    }

    public <T extends DownloadResponse> void download(String url, int taskType, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, DownloadCallback<T> downloadCallback) {
        // taskType is forwarded untouched; its meaning is defined by the engine.
        httpEngine.download(url, taskType, tag, headerMap, paramMap, downloadCallback);
    }
    /////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////upload/////////////////////////////////////////////////////////////
    public <T extends UploadResponse> void upload(String url, String fileName, String key, Map<String, Object> paramMap, UploadCallback<T> uploadCallback) throws FileNotFoundException {
        // The FileNotFoundException is declared so the engine can report a missing fileName to the
        // caller directly.
        httpEngine.upload(url, fileName, key, paramMap, uploadCallback);
    }

    public <T extends UploadResponse> void upload(String url, String fileName, String key, Object tag, Map<String, Object> paramMap, UploadCallback<T> uploadCallback) throws FileNotFoundException {
        httpEngine.upload(url, fileName, key, tag, paramMap, uploadCallback);
    }

    public <T extends UploadResponse> void upload(String url, String fileName, String key, Map<String, String> headerMap, Map<String, Object> paramMap, UploadCallback<T> uploadCallback) throws FileNotFoundException {
        httpEngine.upload(url, fileName, key, headerMap, paramMap, uploadCallback);
    }

    public <T extends UploadResponse> void upload(String url, String fileName, String key, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, UploadCallback<T> uploadCallback) throws FileNotFoundException {
        httpEngine.upload(url, fileName, key, tag, headerMap, paramMap, uploadCallback);
    }

    public <T extends UploadResponse> void upload(String url, String fileName, String key, int uploadType, Object tag, Map<String, String> headerMap, Map<String, Object> paramMap, UploadCallback<T> uploadCallback) throws FileNotFoundException {
        // uploadType is forwarded untouched; its meaning is defined by the engine.
        httpEngine.upload(url, fileName, key, uploadType, tag, headerMap, paramMap, uploadCallback);
    }

    public String getWebTitle(String url) throws IOException {

        // Default timeout of 5000 ms.
        return getWebTitle(url, 5000);
    }

    public String getWebTitle(String url, int timeoutMs) throws IOException {
        try {
            // The gzip request is tried first; any Exception, including a page without a title
            // element, triggers one retry without the gzip header, and exceptions from that retry
            // reach the caller.
            return getWebTitleForGZip(url, timeoutMs);
        } catch (Exception e) {
            return getWebTitleNormal(url, timeoutMs);
        }
    }

    public String getWebTitleNormal(String url, int timeoutMs) throws IOException {
        return getWebTitleCommon(url, timeoutMs, false);
    }

    /**
     * 根据网页地址获取网页标题
     */
    private String getWebTitleForGZip(String url, int timeoutMs) throws IOException {
        return getWebTitleCommon(url, timeoutMs, true);
    }


    private String getWebTitleCommon(String url, int timeoutMs, boolean isGzip) throws IOException {
        // maxBodySize(0) removes jsoup's body size limit so long pages are read in full; timeoutMs
        // applies to the connection, and a fixed desktop browser user agent is sent.
        Connection connection = Jsoup.connect(url)
                .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
                .maxBodySize(0).timeout(timeoutMs)
                ;
        Document doc;
        if (isGzip) {
            // Only this branch asks the server for a gzip or deflate encoded body.
            doc = connection.header("Accept-Encoding", "gzip, deflate")//
                    .get();
        } else {
            doc = connection.get();
        }
        // Logs the whole parsed document at verbose level.
        LogUtils.vTag(TAG, "getWebTitleCommon: doc=" + doc);
        // 查找标题
        Elements select = doc.select("head");
        // get(0) throws IndexOutOfBoundsException when the head has no title element, even if an
        // og:title meta tag is present.
        Elements select1 = select.get(0).select("title");
        Elements select_meta_og_title = select.select("meta[property=og:title]");
        String content = "";
        // Only the content attribute of the first og:title meta tag is used.
        if (select_meta_og_title.size() > 0) {
            Elements ogTitle = select.select("meta[property=og:title]");

            content = ogTitle.get(0).attr("content");
        }
        Log.w(TAG, "getWebTitleCommon: content=" + content);

        String elementTitle = select1.get(0).text();
        String title = elementTitle;
        Log.w(TAG, "getWebTitleCommon: title=" + title);
        // A non-blank og:title wins over the title element: with og:title "Launch" and title "Home
        // | Site" the result is "Launch"; with og:title missing or blank it is "Home | Site".
        if (StringUtils.isBlank(content)) {

        } else {
            title = content;
        }

        return title;

    }
}
