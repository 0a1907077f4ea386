package com.selvotra.sdk.web;

import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;

/**
* 请求过滤器，拦截所有请求
 */
public interface Filter {

    /**
     * 请求发送前调用
     * @param request sdk中定义的request object
     */
    void beforeExecute(Request request);

    /**
     * 请求发送后，response解析完成前调用，仅为通知使用
     * @param request sdk中定义的request object
     * @param response 发送请求得到的 sdk中定义的response object
     */
    void afterExecute(Request request, Response response);
}
