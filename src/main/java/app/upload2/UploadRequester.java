/*
 * Builds and sends OkGo requests. It copies header maps onto a request and converts parameter
 * values, encoding anything that is not a string as JSON with fastjson. It also posts a params map
 * as a JSON body under a tag derived from the URL. All instances share one static OkGo client,
 * which the first constructor call fills from OkGo.getInstance().
 */
package app.upload2;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import app.util2.CollectionUtils;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;

public class UploadRequester implements UploadTag {

    public static final String TAG = "d";

    /**
     * Static and shared by every instance. Both constructors set it only while it is still null.
     */
    public static com.lzy.okgo.OkGo httpClient;

    public UploadRequester() {
        if (httpClient == null) {
            httpClient = com.lzy.okgo.OkGo.getInstance();
        }
    }

    public UploadRequester(UploadBaseCallback baseCallback) {
        if (httpClient == null) {
            httpClient = com.lzy.okgo.OkGo.getInstance();
        }
    }

    /**
     * INSTANCE is created when this holder class is first initialized, through the constructor
     * taking a null callback.
     */
    public static class SingletonHolder {
        public static UploadRequester INSTANCE = new UploadRequester(null);
    }

    /**
     * A null header map adds nothing. Each entry is passed to request.headers, and the same
     * request is returned for chaining.
     */
    public final <T, R extends Request> Request addHeaders(Request<T, R> request, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry1 : headers.entrySet()) {
                request.headers(entry1.getKey(), entry1.getValue());
            }
        }
        return request;
    }

    /**
     * Only the first element decides how a list is sent. For example, ["a","b"] is added as is,
     * [1,2] becomes ["1","2"], an empty list or a null first element passes the list unchanged,
     * and ["a",1] is also passed unchanged.
     */
    public final <T, R extends Request> Request addHeadersAndParams(Request<T, R> request, Map<String, String> headers, Map<String, Object> params) {
        addHeaders(request, headers);
        if (params != null) {
            for (Map.Entry<String, Object> entry1 : params.entrySet()) {
                Object value = entry1.getValue();
                if (value instanceof List) {
                    List list = (List) value;
                    Object obj = null;
                    if (CollectionUtils.isNotEmpty(list)) {
                        obj = list.get(0);
                    }
                    if (obj != null) {
                        if (obj instanceof String) {
                            request.addUrlParams(entry1.getKey(), list);
                        } else {
                            ArrayList<String> jsonArray = new ArrayList<>(list.size());
                            for (Object o : list) {
                                jsonArray.add(com.alibaba.fastjson.JSON.toJSONString(o));
                            }
                            request.addUrlParams(entry1.getKey(), jsonArray);
                        }
                    } else {
                        request.addUrlParams(entry1.getKey(), list);
                    }
                } else {
                    // Non-list values go in as single parameters; for example, a map value is sent
                    // as its JSON text.
                    if (value instanceof String) {
                        request.params(entry1.getKey(), (String) value);
                    } else {
                        String jsonString = com.alibaba.fastjson.JSON.toJSONString(value);
                        request.params(entry1.getKey(), jsonString);
                    }
                }
            }
        }
        return request;
    }

    /**
     * The params map is serialized with fastjson into the JSON request body, and the headers are
     * added afterwards.
     */
    public <T> void postJson(String url, Object tag, Map<String, String> headers, Map<String, Object> params, ResponseCallback<T> callback) {
        Objects.requireNonNull(callback, "callback must not be null");
        BodyRequest<T, PostRequest<T>> postRequest = new PostRequest<>(url);
        String utf8String = com.alibaba.fastjson.JSON.toJSONString(params);
        PostRequest<T> request = postRequest.upJson(utf8String);
        addHeaders(request, headers);
        // Example: url "/upload" with params {"a":1} gets the tag "/upload/{"a":1}", so identical
        // posts share a tag.
        if (tag == null) {
            tag = url + "/" + utf8String;
        }
        request.tag(tag).execute(callback);
    }

    public List<Interceptor> interceptors;
}
