/*
 * Holds a received HTTP response: status, a read-only header view, the raw body, the originating
 * request and the time taken. getContent decides once, under double-checked locking on the
 * volatile field, whether to wrap the raw body in a GZIP decoder. getStringContent drains that
 * decoded stream, and setContent replaces it without that decision.
 */
package com.selvotra.sdk.web.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class Response {
    private final String statusText;
    private final int statusCode;
    private final InputStream rawContent;
    private Map<String, String> headers = null;
    private volatile InputStream content;
    private long timeTaken;
    private Request request;

    public Response(String statusText, int statusCode, Map<String, String> headers, InputStream content,
                    Request request) {
        this.statusText = statusText;
        this.statusCode = statusCode;

        // Null headers stay null, so getHeaders can return null. Otherwise the caller gets an
        // unmodifiable view, and changes to the passed map still show through it.
        if (headers != null) {
            this.headers = Collections.unmodifiableMap(headers);
        }

        this.rawContent = content;
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getRawContent() {
        return rawContent;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public InputStream getContent() throws IOException {
        if (content == null) {
            synchronized (this) {
                if (content == null) {
                    // Only the exact value "gzip" under the exact key "Content-Encoding" triggers
                    // decompression. GZIPInputStream reads the gzip header when it is constructed,
                    // so a bad body can throw IOException here.
                    if (rawContent != null && headers != null && "gzip".equals(headers.get("Content-Encoding"))) {
                        content = new GZIPInputStream(rawContent);
                    } else {
                        content = rawContent;
                    }
                }
            }
        }
        return content;
    }

    /**
     * Reads one byte at a time until -1 and decodes with the platform default charset. The stream
     * is consumed, so a later call finds no bytes left.
     */
    public String getStringContent() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int b;
        while ((b = getContent().read()) != -1) {
            byteArrayOutputStream.write(b);
        }
        return byteArrayOutputStream.toString();
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }
}
