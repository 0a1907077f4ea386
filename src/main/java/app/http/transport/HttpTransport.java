/*
 * Performs one blocking HTTP exchange per call over HttpURLConnection. It sets timeouts and TLS,
 * copies the request headers and uploads any body. It then gathers the status, headers and body
 * stream into an HttpResponse without reading the body. The optional SSL context built in the
 * constructor is shared by every HTTPS call from this transport; without it the platform default
 * TLS setup applies.
 */
package app.http.transport;

import app.http.model.HttpRequest;
import app.http.model.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 传输层
 */
public class HttpTransport {
    public SSLContext sslContext = null;

    public int connectTimeout;
    public int readTimeout;

    /**
     * A non-null trust manager replaces the default trust checks for this transport's HTTPS calls.
     * Setup failures surface as IllegalStateException.
     */
    public HttpTransport(int connectTimeout, int readTimeout, TrustManager tm) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        if (tm != null) {
            try {
                this.sslContext = SSLContext.getInstance("TLS");
                this.sslContext.init(null, new TrustManager[]{tm}, null);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public HttpResponse execute(HttpRequest req) throws IOException {
        URL url = req.uri.toURL();
        final long startTime = System.currentTimeMillis();

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        // Redirects are not followed, so a 3xx status reaches the caller as is.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);

        if (req.streaming) {
            // Chunk length 0 lets the connection choose its default chunk size, and no total
            // length is needed up front.
            connection.setChunkedStreamingMode(0);
        }

        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            if (sslContext != null) {
                httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }
        }

        if (req.headers != null && !req.headers.isEmpty()) {
            for (Map.Entry<String, String> header : req.headers.entrySet()) {
                String key = header.getKey();
                // Content-Length is not sent as a plain header; the length is conveyed by the
                // streaming mode chosen below.
                if (key.equals("Content-Length")) {
                    continue;
                }
                connection.setRequestProperty(key, header.getValue());
            }
        }

        connection.setRequestMethod(req.method.name());

        if (req.body != null) {
            // getContentLength gives 0 when the header is missing, so any body passes this check
            // unless the header holds a negative number.
            if (req.getContentLength() >= 0) {
                connection.setDoOutput(true);

                if (!req.streaming) {
                    // Fixed-length mode needs the declared length before writing starts, and the
                    // long value is narrowed to int here.
                    connection.setFixedLengthStreamingMode((int) req.getContentLength());
                }

                OutputStream out = connection.getOutputStream();
                InputStream in = req.body;
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
                out.flush();
                // Closing the output finishes the upload. The caller's body stream itself is left
                // open.
                out.close();
            }
        }

        String message = connection.getResponseMessage();
        int status = connection.getResponseCode();

        // getErrorStream is non-null only for error statuses that have a body. Otherwise the
        // normal body stream is used; if opening it fails, an error status keeps a null body and
        // any other status throws the I/O error.
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            // A HEAD response carries no body, so its stream stays null.
            if (!"HEAD".equals(req.method.name())) {
                try {
                    errorStream = connection.getInputStream();
                } catch (IOException e) {
                    if (status < HttpURLConnection.HTTP_BAD_REQUEST) {
                        throw e;
                    }
                }
            }
        }

        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
            // The null key is the status line. Only the first value of each header is kept.
            if (h.getKey() == null) {
                continue;
            }
            headers.put(h.getKey(), h.getValue().get(0));
        }

        HttpResponse response = new HttpResponse(message, status, headers, errorStream, req);
        final long endTime = System.currentTimeMillis();
        // Elapsed time covers connecting, uploading and reading the response headers, but not
        // reading the body.
        response.elapsedMillis = endTime - startTime;

        return response;
    }
}
