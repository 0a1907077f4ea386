/*
 * Sends SDK requests through a fixed pipeline. An optional checker runs first, then each
 * interceptor's preHandle in list order, then a token header is set, then one or more HTTP
 * attempts, then each interceptor's postHandle. Each attempt runs the filters around the
 * UrlHttpClient call. Any SdkBaseException raised in the pipeline is sent to a handler registered
 * under the exception's simple class name. The checker, interceptors, filters and handler map may
 * each be null, and a null one means that stage is skipped. The add and put methods change these
 * collections without locking.
 */
package com.selvotra.sdk.web;

import android.util.Log;

import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.exception.WebClientException;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.sdk.web.http.UrlHttpClient;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;
import com.selvotra.sdk.web.model.RetryPolicy;
import com.selvotra.sdk.web.model.WebClientConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * web client (工作流程) 请求检查->请求预处理(请求拦截器/请求过滤器)->发送请求(接收响应->ErrorHandle等)->请求后处理(请求拦截器/请求过滤器)
 */
public class WebClient {

    public static final int HTTP_STATUS_OK = 200;
    public static final int HTTP_STATUS_MULTIPLE_CHOICES = 300;
    public static final int HTTP_STATUS_TEMP_REDIRECT = 307;
    public static final int HTTP_STATUS_ERROR_REQUEST = 400;
    public static final int HTTP_STATUS_REQ_TOO_LONG = 413;
    public static final int HTTP_STATUS_SERVICE_UNAVAILABLE = 503;

    private static final String LOG_TAG = "webClient";

    private WebClientConfig clientConfig;
    private UrlHttpClient httpClient;

    /**
     * 请求检查器，对请求进行检查，返回结果决定是否正常发送
     */
    private RequestChecker requestChecker;
    private List<Interceptor> interceptors;
    private List<Filter> filters;

    /**
     * 异常处理器，根据异常名称注册异常处理器，当执行请求过程中抛异常，根据异常名称调用对应的处理器。 如果不存在处理器，把原异常抛出
     */
    private Map<String, ExceptionHandler> exceptionHandlerMap;

    /**
     * Leaves the checker, interceptors, filters and handlers null, so only the token and HTTP
     * stages run.
     */
    public WebClient(WebClientConfig config) {
        this.clientConfig = config;
        this.httpClient = new UrlHttpClient(
                config.getConnectionTimeout(),
                config.getSocketTimeout(),
                config.getTrustManager());
    }

    /**
     * The collections are stored as given, so later add and put calls change the caller's own list
     * or map.
     */
    public WebClient(WebClientConfig config, RequestChecker checker, List<Interceptor> interceptors,
                     List<Filter> filters, Map<String, ExceptionHandler> exceptionHandlerMap) {
        this.clientConfig = config;
        this.httpClient = new UrlHttpClient(
                config.getConnectionTimeout(),
                config.getSocketTimeout(),
                config.getTrustManager());
        this.requestChecker = checker;
        this.interceptors = interceptors;
        this.filters = filters;
        this.exceptionHandlerMap = exceptionHandlerMap;
    }

    public void setRequestChecker(RequestChecker requestChecker) {
        this.requestChecker = requestChecker;
    }

    public void addInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
    }

    public void addFilter(Filter filter) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(filter);
    }

    /**
     * The key must equal getSimpleName() of the thrown class; a WebClientException is looked up as
     * "WebClientException", and handlers are not inherited by subclasses.
     */
    public void putExceptionHandler(String throwExceptionName, ExceptionHandler handler) {
        if (exceptionHandlerMap == null) {
            exceptionHandlerMap = new HashMap<>();
        }
        exceptionHandlerMap.put(throwExceptionName, handler);
    }

    public Response execute(Request request) {
        Response response;

        // When no credentials chain is set, the checker receives null credentials. A false result
        // returns a local 400 response, and no interceptor or HTTP call runs.
        if (requestChecker != null && !requestChecker.checkRequest(request, clientConfig.getCredentialsProviderChain() == null ? null : clientConfig.getCredentialsProviderChain().getCredentials())) {
            response = new Response("request check failed.", HTTP_STATUS_ERROR_REQUEST, null, null, request);
            return response;
        }

        try {
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    // The first interceptor that returns false ends the request with a 400
                    // response; later interceptors and the HTTP call are skipped.
                    if (!interceptor.preHandle(request)) {
                        response = new Response("request prehandle failed.", HTTP_STATUS_ERROR_REQUEST, null, null, request);
                        return response;
                    }
                }
            }

            response = null;
            RetryPolicy retryPolicy = clientConfig.getRetryPolicy();
            //签名到token
            if (clientConfig.getCredentialsProviderChain() != null) {
                Credentials credentials = clientConfig.getCredentialsProviderChain().getCredentials();
                // The token is computed once for each execute call, so every retry sends the same
                // time stamp.
                request.putHeader("token", TokenUtil.getToken(credentials.getAccessKeyId(), credentials.getSecretKey()));
            }
            // A missing policy, or an attempt count below 1, means exactly one attempt with no
            // sleep.
            if (retryPolicy == null || retryPolicy.getAttempt() < 1) {
                response = executeAttempt(request);
            } else {
                // With attempt 3 and period 2, there are up to three sends with a 2-second sleep
                // after each non-200 reply, including the last. The final response is kept. An
                // IOException is not retried: it surfaces as WebClientException and leaves the
                // loop.
                for (int i = 0; i < retryPolicy.getAttempt(); i++) {
                    response = executeAttempt(request);
                    if (response.getStatusCode() == HTTP_STATUS_OK) {
                        break;
                    } else {
                        try {
                            Thread.sleep(retryPolicy.getPeriod() * 1000L);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and stops retrying, keeping the last
                            // response.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            }
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    // Interceptors see the final response even when it is not 200; a false result
                    // replaces it with a 400 response.
                    if (!interceptor.postHandle(request, response)) {
                        response = new Response("request postHandle failed.", HTTP_STATUS_ERROR_REQUEST, null, null, request);
                        return response;
                    }
                }
            }
        } catch (SdkBaseException ex) {
            if (exceptionHandlerMap == null) {
                throw ex;
            }
            // A handler is looked up by exact simple name; when none is found, the original
            // exception is rethrown unchanged.
            ExceptionHandler handler = exceptionHandlerMap.get(ex.getClass().getSimpleName());
            if (handler == null) {
                throw ex;
            }
            return handler.catchException(ex);
        }

        return response;
    }

    /**
     * Runs for each retry, so filters are called once per attempt; afterExecute is skipped when
     * the HTTP call throws.
     */
    private Response executeAttempt(Request request) {

        if (filters != null && filters.size() > 0) {
            for (Filter filter : filters) {
                filter.beforeExecute(request);
            }
        }

        Response response = executeRequest(request);

        if (filters != null && filters.size() > 0) {
            for (Filter filter : filters) {
                filter.afterExecute(request, response);
            }
        }
        return response;
    }

    /**
     * 实际执行HTTP请求
     */
    private Response executeRequest(Request request) {
        try {
            Response response = httpClient.execute(request);
            return response;
        } catch (IOException e) {
            Log.d("webClient", String.valueOf(e.getMessage()));
            // Wrapping makes I/O failures SdkBaseExceptions, so execute can route them to a
            // registered handler.
            throw new WebClientException(e);
        }
    }

}
