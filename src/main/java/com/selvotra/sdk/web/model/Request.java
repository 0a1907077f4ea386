/*
 * Holds one outgoing HTTP request as a method, a URI, a header map, an optional body stream and a
 * streaming flag. The four-argument constructor sets the state, and the other two constructors
 * delegate to it. The Object constructor adds a Java-serialized body. The streaming flag turns
 * true whenever a body is present, and setStreaming can override it later. The reported content
 * length comes from the Content-Length header, not from the body stream.
 */
package com.selvotra.sdk.web.model;

import com.selvotra.sdk.web.constants.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class Request {
    private HttpMethod method;
    private URI uri;
    private Map<String, String> headers;
    private InputStream content;
    private boolean isStreaming;

    public Request(HttpMethod method, URI uri) {
        this(method, uri, null, null);
    }

    /**
     * The object is written with Java serialization, so it must be Serializable. Otherwise
     * writeObject throws NotSerializableException, which is an IOException and is caught below.
     */
    public Request(HttpMethod method, URI uri, Object obj) {
        this(method, uri, null, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(stream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
        } catch (IOException e) {
            // A failure stops construction so that no request carries a partial body.
            throw new IllegalArgumentException("Request body could not be serialized", e);
        } finally {
            if(objectOutputStream!=null){
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The bytes are copied only after the object stream has been flushed and closed, so the
        // body holds the complete serialized form.
        content = new ByteArrayInputStream(stream.toByteArray());
        if (content != null) {
            isStreaming = true;
        }
    }

    public Request(HttpMethod method, URI uri, Map<String, String> headers, InputStream content) {
        this.method = method;
        this.uri = uri;

        // A null map is replaced by an empty HashMap so header calls work at once. A map the
        // caller passes in is kept by reference, and putHeader later writes into that same map.
        if(headers==null){
            headers = new HashMap<String, String>();
        }
        this.headers = headers;
        this.content = content;

        if(content!=null){
            isStreaming = true;
        }
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void putHeader(String headerName, String headerVal) {
        // setHeaders can store null, so the map is recreated here on first use.
        if(headers==null){
            headers = new HashMap<>();
        }
        this.headers.put(headerName,headerVal);
    }

    public InputStream getContent() {
        return content;
    }

    /**
     * Returns 0 when the map is null or the header is missing or empty. For example, "512" gives
     * 512, and a non-numeric value makes Long.valueOf throw NumberFormatException.
     */
    public long getContentLength() {
        if(headers == null) {
            return 0L;
        }
        String contentLength = headers.get("Content-Length");
        if(contentLength==null || contentLength.isEmpty()) {
            return 0L;
        }
        return Long.valueOf(contentLength);
    }

    public boolean isStreaming() {
        return isStreaming;
    }

    public void setStreaming(boolean streaming) {
        isStreaming = streaming;
    }
}
