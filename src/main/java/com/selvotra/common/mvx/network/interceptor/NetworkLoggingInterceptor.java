/*
 * Times each OkHttp call and logs one JSON record per response. intercept measures the time around
 * chain.proceed and passes the response to logForResponse, which fills a NetworkLoggingEntity with
 * host, path, start time, duration and status code. For text-like bodies it reads the whole body
 * into memory to record its length, then returns a rebuilt response that carries those bytes;
 * other responses go back unchanged. The record is written in a finally block through log, which
 * picks the LogHelper method from logLevel.
 */
package com.selvotra.common.mvx.network.interceptor;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;
import com.selvotra.common.mvx.log.utils.LogHelper;
import com.selvotra.common.mvx.network.entity.NetworkLoggingEntity;
import com.selvotra.sdk.log.LogFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求日志记录器
 */
public class NetworkLoggingInterceptor implements Interceptor
{
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The default ALL matches none of the branches in log, so messages go to debug.
     */
    private LogFactory.Level logLevel = LogFactory.Level.ALL;
    private LogHelper logHelper = new LogHelper("idoos","all", "requestCost", LogFactory.Type.PERFORMANCE);

    public void setLogLevel(LogFactory.Level logLevel) {
        this.logLevel = logLevel;
    }

    private void log(String message)
    {
        // Nothing is logged until the helper reports that it is initialised; messages sent before
        // then are dropped.
        if (logHelper == null || !logHelper.isInit())
        {
            return;
        }

        if (logLevel == LogFactory.Level.INFO)
        {
            logHelper.info(message);
        } else if (logLevel == LogFactory.Level.WARN)
        {
            logHelper.warn(message);
        } else if (logLevel == LogFactory.Level.ERROR)
        {
            logHelper.error(message);
        } else
        {
            logHelper.debug(message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();

        // Wall-clock millis are kept for the record's startTime, while the duration comes from
        // nanoTime, which clock changes do not affect.
        long startMillis = System.currentTimeMillis();
        long startTime = System.nanoTime();
        Response response;
        try
        {
            response = chain.proceed(request);
        } catch (Exception e)
        {
            log("<-- NETWORK ERROR: " + e);
            // The failure is only logged and then rethrown, so callers see the original exception
            // and no timing record is written.
            throw e;
        }

        long endTime = System.nanoTime();
        long cost = endTime - startTime;

        return logForResponse(response
                , startMillis
                , TimeUnit.NANOSECONDS.toMillis(cost));
    }

    private Response logForResponse(Response response, long startTime, long requestTime)
    {
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody body = clone.body();
        NetworkLoggingEntity networkLoggingEntity = new NetworkLoggingEntity();
        try
        {
            HttpUrl httpUrl = clone.request().url();
            String serverIp = httpUrl.host();
            String url = httpUrl.toString();
            String[] split = url.split(serverIp);
            String requestPath = split.length > 1 ? split[1] : null;

            networkLoggingEntity.logType = "request_cost";
            networkLoggingEntity.requestPath = requestPath;
            networkLoggingEntity.serviceIp = serverIp;
            networkLoggingEntity.startTime = startTime;
            networkLoggingEntity.requestTime = requestTime;
            networkLoggingEntity.code = clone.code();
            if (body != null)
            {
                if (isPlaintext(body.contentType()))
                {
                    // Reading the stream consumes the body, so the body is rebuilt below from the
                    // same bytes and the rebuilt response is returned in place of the original.
                    byte[] bytes = IOUtils.toByteArray(body.byteStream());
                    MediaType contentType = body.contentType();
                    String responseBody = new String(bytes, getCharset(contentType));
                    body = ResponseBody.create(body.contentType(), bytes);

                    // bodySize is the decoded character count, not the byte count.
                    networkLoggingEntity.bodySize = responseBody.length();
                    return response.newBuilder().body(body).build();
                }
            }
        } catch (Exception e)
        {
            OkLogger.printStackTrace(e);
        }finally
        {
            log(JSON.toJSONString(networkLoggingEntity));
        }

        return response;
    }

    private static Charset getCharset(MediaType contentType)
    {
        // charset(UTF8) falls back to UTF-8 when the media type names no charset.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) charset = UTF8;
        return charset;
    }

    private static boolean isPlaintext(MediaType mediaType)
    {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text"))
        {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null)
        {
            subtype = subtype.toLowerCase();
            // For example, application/json; charset=utf-8 has subtype json and is read, while
            // image/png is not read and its body stays untouched.
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }
}
