package com.selvotra.sdk.web;

import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;

/**
 * 请求拦截器接口，请求预处理和request发送后处理使用
 */
public interface Interceptor {

    /**
     * 请求预处理，可以在发送request之前对其作一定处理
     *
     * @param request sdk中定义的request object
     * @return 成功或失败
     */
    boolean preHandle(Request request);

    /**
     * response解析完成后处理
     *
     * @param request  对应的request
     * @param response sdk定义的 response object
     * @return 成功或失败，影响这次response的处理
     */
    boolean postHandle(Request request, Response response);

}
