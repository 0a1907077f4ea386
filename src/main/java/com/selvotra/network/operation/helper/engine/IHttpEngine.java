package com.selvotra.network.operation.helper.engine;

import android.app.Application;

import com.selvotra.network.operation.helper.cache.CacheConfig;
import com.selvotra.network.operation.helper.callback.DownloadCallback;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.callback.UploadCallback;
import com.selvotra.network.operation.helper.response.DownloadResponse;
import com.selvotra.network.operation.helper.response.UploadResponse;

import java.io.FileNotFoundException;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Every verb has overloads from short to long. The shorter ones pass null for tag and headers and
 * fill isJson or priority with a default, so the real behaviour lives only in the longest form of
 * each verb.
 */
public interface IHttpEngine {
    /**
     * OkGo初始化
     *
     * @param application 应用
     */
    void init(Application application);

    /**
     * 设置缓存配置
     *
     * @param cacheConfig 缓存配置
     */
    void setUpCacheConfig(final CacheConfig cacheConfig);

    /**
     * 添加额外拦截器
     *
     * @param interceptor 拦截器
     */
    void addExternalInterceptor(Interceptor interceptor);

    /**
     * GET 请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void get(String url, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * GET 请求
     *
     * @param url      地址
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void get(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * GET 请求
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void get(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * GET 请求
     *
     * @param url     地址
     * @param tag     cancel用tag
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void get(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);

    /**
     * GET 请求
     *
     * @param url    请求地址
     * @param isJson 是否是json传输
     * @param tag    cancel用tag
     * @param headers 请求头
     * @param params 请求参数
     * @param callback 回调
     * @param <T>                       结果解析类型
     */
    <T> void get(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * POST 请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void post(String url, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * POST 请求
     *
     * @param url      地址
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void post(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * POST 请求
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void post(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * POST 请求
     *
     * @param url     地址
     * @param tag     cancel用tag
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void post(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * POST 请求
     *
     * @param url    请求地址
     * @param isJson 是否是json传输
     * @param tag    cancel用tag
     * @param headers 请求头
     * @param params 请求参数
     * @param callback 回调
     * @param <T>                       结果解析类型
     */
    <T> void post(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * PUT 请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void put(String url, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * PUT 请求
     *
     * @param url      地址
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void put(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * PUT 请求
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void put(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * PUT 请求
     *
     * @param url     地址
     * @param tag     cancel用tag
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void put(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * PUT 请求
     *
     * @param url    请求地址
     * @param isJson 是否是json传输
     * @param tag    cancel用tag
     * @param headers 请求头
     * @param params 请求参数
     * @param callback 回调
     * @param <T>                       结果解析类型
     */
    <T> void put(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * DELETE 请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void delete(String url, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * DELETE 请求
     *
     * @param url      地址
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void delete(String url, Object tag, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * DELETE 请求
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void delete(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * DELETE 请求
     *
     * @param url     地址
     * @param tag     cancel用tag
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T> void delete(String url, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * DELETE 请求
     *
     * @param url    请求地址
     * @param isJson 是否是json传输
     * @param tag    cancel用tag
     * @param headers 请求头
     * @param params 请求参数
     * @param callback 回调
     * @param <T>                       结果解析类型
     */
    <T> void delete(String url, boolean isJson, Object tag, Map<String, String> headers, Map<String, Object> params, HttpCallback<T> callback);


    /**
     * 文件下载
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends DownloadResponse> void download(String url, Map<String, Object> params, DownloadCallback<T> callback);


    /**
     * 文件下载
     *
     * @param url      地址
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends DownloadResponse> void download(String url, Object tag, Map<String, Object> params, DownloadCallback<T> callback);


    /**
     * 文件下载
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends DownloadResponse> void download(String url, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback);


    /**
     * 文件下载
     *
     * @param url     地址
     * @param tag     cancel用tag
     * @param headers 请求头
     * @param params  参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends DownloadResponse> void download(String url, Object tag, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback);


    /**
     * 文件下载
     *
     * @param url      地址
     * @param priority 添加的优先级
     * @param tag      cancel用tag
     * @param headers 请求头
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends DownloadResponse> void download(String url, int priority, Object tag, Map<String, String> headers, Map<String, Object> params, DownloadCallback<T> callback);


    /**
     * 文件上传
     *
     * @param url      地址
     * @param folder   上传的文件夹
     * @param filePath 请求参数中对应key的文件路径
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends UploadResponse> void upload(String url, String folder, String filePath, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException;


    /**
     * 文件上传
     *
     * @param url      地址
     * @param folder   上传的文件夹
     * @param filePath 请求参数中对应key的文件路径
     * @param tag      cancel用tag
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends UploadResponse> void upload(String url, String folder, String filePath, Object tag, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException;


    /**
     * 文件上传
     *
     * @param url      地址
     * @param folder   上传的文件夹
     * @param filePath 请求参数中对应key的文件路径
     * @param headers 请求头
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends UploadResponse> void upload(String url, String folder, String filePath, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException;


    /**
     * 文件上传
     *
     * @param url      地址
     * @param folder   上传的文件夹
     * @param filePath 请求参数中对应key的文件路径
     * @param tag      cancel用tag
     * @param headers 请求头
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends UploadResponse> void upload(String url, String folder, String filePath, Object tag, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException;


    /**
     * 文件上传
     *
     * @param url      地址
     * @param folder   上传的文件夹
     * @param filePath 请求参数中对应key的文件路径
     * @param tag      cancel用tag
     * @param priority 添加的优先级
     * @param headers 请求头
     * @param params   参数
     * @param callback 回调
     * @param <T>      结果解析类型
     */
    <T extends UploadResponse> void upload(String url, String folder, String filePath, int priority, Object tag, Map<String, String> headers, Map<String, Object> params, UploadCallback<T> callback) throws FileNotFoundException;


    /**
     * 设置下载路径
     */
    IHttpEngine setFolder(String folder);
}
