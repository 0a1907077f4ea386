/*
 * Carries the status, message, headers and body stream of a received response. It reads the body
 * into a string, unwrapping gzip when the Content-Encoding header says so.
 */
package app.http.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * HTTP响应
 */
public class HttpResponse {
    public final String message;
    public final int statusCode;

    public final InputStream rawBody;
    public InputStream decodedBody;
    public long elapsedMillis;

    public Map<String, String> headers = null;

    public HttpResponse(String message, int statusCode, Map<String, String> headers,
                        InputStream rawBody, HttpRequest request) {
        this.message = message;
        this.statusCode = statusCode;
        // Wrapped as a read-only view over the transport's map rather than copied.
        this.headers = Collections.unmodifiableMap(headers);
        this.rawBody = rawBody;
    }

    /**
     * Picks the decoded stream on the first call, then copies one byte at a time to end of stream
     * and converts using the platform default charset. The stream is kept, so a later call
     * continues where it stopped instead of rereading.
     */
    public String readBody() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (true) {
            if (this.decodedBody == null) {
                synchronized (this) {
                    if (this.rawBody != null && "gzip".equals(headers.get("Content-Encoding"))) {
                        this.decodedBody = new GZIPInputStream(rawBody);
                    } else {
                        this.decodedBody = this.rawBody;
                    }
                }
            }
            int c = this.decodedBody.read();
            if (c == -1) {
                break;
            }
            bos.write(c);
        }
        return bos.toString();

    }
}
