/*
 * Holds the method, target, headers and optional body stream of one outgoing request, in the form
 * the transport reads them.
 */
package app.http.model;

import com.selvotra.sdk.web.constants.HttpMethod;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求
 */
public class HttpRequest {

    public URI uri;

    public HttpMethod method;
    public Map<String, String> headers;
    public InputStream body;
    public boolean streaming;

    public HttpRequest(HttpMethod method, URI uri, Map<String, String> headers, InputStream body) {
        this.method = method;
        this.uri = uri;
        // Copies into a fresh map, so later changes to the caller's map do not reach the request.
        // A null argument gives an empty map.
        this.headers = new HashMap<>();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        this.body = body;
        // Having a body turns streaming on, which makes the transport send the body chunked.
        if (body != null) {
            this.streaming = true;
        }
    }

    public long getContentLength() {
        // Parses Content-Length, so "512" gives 512. An absent or empty header gives 0, and a
        // non-numeric value throws NumberFormatException.
        if (headers == null) return 0;

        String cl = headers.get("Content-Length");
        if (cl != null && !cl.isEmpty()) {
            return Long.valueOf(cl);
        }
        return 0;
    }

}
