/*
 * An OkHttp interceptor that times each call and records it as a request-cost entry. intercept
 * measures the round trip with nanoTime. It fills a NetworkLoggingEntity with host, path, start
 * time, duration, status code and, for text-like bodies, the decoded body length. It then
 * serializes the entity with fastjson and passes the JSON to logMessage.
 */
package app.network.logging;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.network.entity.NetworkLoggingEntity;
import com.selvotra.sdk.log.LogFactory;

import app.sdk.init.SdkInitializer;
import app.util2.CollectionUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public LogFactory.Level level = LogFactory.Level.ALL;
    public SdkInitializer requestCostLogger = new SdkInitializer("idoos", "all", "requestCost", LogFactory.Type.PERFORMANCE);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so t2 - t1 is a valid duration; startTime is the wall-clock
        // time in milliseconds.
        long startTime = System.currentTimeMillis();
        long t1 = System.nanoTime();
        Response response;
        try {
            // A failure is logged and rethrown unchanged, so callers still see the original
            // exception and no entry is built.
            response = chain.proceed(request);
        }catch (Exception e){
            logMessage("<-- NETWORK ERROR: " + e);
            throw e;
        }

        long t2 = System.nanoTime();

        long requestTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        Response response2 = response.newBuilder().build();
        ResponseBody responseBody = response2.body();

        NetworkLoggingEntity entity = new NetworkLoggingEntity();

        try{
            int code = response2.code();
            String serviceIp = response2.request().url().host();
            // the path is whatever follows the host in the full url
            String[] urlParts = response2.request().url().toString().split(serviceIp);
            String requestPath = urlParts.length > 1 ? urlParts[1] : null;

            entity.logType = "request_cost";
            entity.requestPath = requestPath;
            entity.serviceIp = serviceIp;
            entity.startTime = startTime;
            entity.requestTime = requestTime;
            entity.code = code;

            // Bodies with no media type or a non-text one are never read and get no bodySize.
            if (responseBody != null && isReadableBody(responseBody.contentType())) {
                // bytes() drains the original body, so the response is rebuilt below with a new
                // body over the same bytes; if anything here throws, the original response is
                // returned.
                byte[] bytes = CollectionUtils.INSTANCE.copyOf(responseBody.bytes());

                MediaType contentType = responseBody.contentType();
                Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
                String bodyString = new String(bytes,  charset == null ? UTF8 : charset);

                ResponseBody responseBody1 = ResponseBody.create(responseBody.contentType(), bytes);
                // Counts decoded characters, not bytes: a body of two three-byte UTF-8 characters
                // gives 2.
                entity.bodySize = bodyString.length();

                Response.Builder builder = response.newBuilder();
                builder.body(responseBody1);
                response = builder.build();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs even after a failure in the try block, so an entry holding whatever fields were
            // already set is still logged.
            String entityJson = JSON.toJSONString(entity);
            logMessage(entityJson);
        }

        return response;
    }

    public final void logMessage(String message){
        if(this.requestCostLogger != null) {
            Objects.requireNonNull(this.requestCostLogger);
        }
    }

    public static boolean isReadableBody(MediaType mediaType) {
        if (mediaType == null)
            return false;

        String type = mediaType.type();
        if (type != null && type.equals("text")) {
            return true;
        }

        String subType = mediaType.subtype();
        if (subType != null) {
            subType = subType.toLowerCase();
            if (subType.contains("x-www-form-urlencoded") ||
                    subType.contains("json") ||
                    subType.contains("xml") ||
                    subType.contains("html"))
                return true;
        }

        return false;
    }
}
