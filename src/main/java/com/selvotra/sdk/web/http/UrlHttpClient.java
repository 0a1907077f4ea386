/*
 * Sends a Request over HttpURLConnection and wraps the reply's status, first header values and
 * body stream in a Response. execute performs the steps in a fixed order: open the connection, set
 * timeouts and options, set headers and method, write the body, then read the reply. The status
 * must be read last, because it commits the request. The SSLContext for a custom trust manager is
 * built once and then shared by later HTTPS connections. On success the connection is left open,
 * since the returned body stream still reads from it.
 */
package com.selvotra.sdk.web.http;

import android.util.Log;

import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class UrlHttpClient {

    private static final String LOG_TAG = "httpClient";
    /**
     * Base size of the buffer used to copy request content.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * The copy buffer is 1024 × 8 = 8192 bytes.
     */
    private static final int BUFFER_SIZE_MULTIPLIER = 8;

    private int connectionTimeout;
    private int socketTimeout;
    private TrustManager trustManager;
    /**
     * Created the first time an HTTPS connection is made with a custom trust manager, then reused.
     */
    private SSLContext sslContext = null;

    public UrlHttpClient(int connectionTimeout, int socketTimeout, TrustManager trustManager) {
        this.connectionTimeout = connectionTimeout;
        this.socketTimeout = socketTimeout;
        this.trustManager = trustManager;
    }

    public Response execute(Request request) throws IOException {

        URL url = request.getUri().toURL();
        HttpURLConnection connection = null;
        Response response = null;
        long startMilliSec = System.currentTimeMillis();

        connection = (HttpURLConnection) url.openConnection();

        configureConnection(request, connection);

        applyHeadersAndMethod(request, connection);

        writeContentToConnection(request, connection);

        response = createHttpResponse(request, connection);

        long stopMilliSec = System.currentTimeMillis();
        long timeTaken = stopMilliSec - startMilliSec;
        response.setTimeTaken(timeTaken);

        return response;
    }

    private void configureConnection(Request request, HttpURLConnection connection) {
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(socketTimeout);
        // Redirects are not followed, so 3xx replies reach the caller unchanged.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        if (request.isStreaming()) {
            // A chunk length of 0 lets the platform pick its default chunk size, so no total
            // length is needed in advance.
            connection.setChunkedStreamingMode(0);
        }

        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            if (trustManager != null) {
                enableCustomTrustManager(httpsConnection);
            }
        }
    }

    private void enableCustomTrustManager(HttpsURLConnection connection) {
        if (this.sslContext == null) {
            TrustManager[] trustManagers = {this.trustManager};
            try {
                this.sslContext = SSLContext.getInstance("TLS");
                // Null key managers and a null random source make the platform fall back to its
                // defaults.
                this.sslContext.init(null, trustManagers, null);
            } catch (GeneralSecurityException e) {
                // This is unchecked, so it is not an IOException and WebClient does not wrap it as
                // WebClientException.
                throw new RuntimeException(e);
            }
        }
        connection.setSSLSocketFactory(sslContext.getSocketFactory());
    }

    private void applyHeadersAndMethod(Request request, HttpURLConnection connection) throws ProtocolException {
        if (request.getHeaders() != null && !request.getHeaders().isEmpty()) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                String key = entry.getKey();
                // The length comes from the streaming mode set when the body is written, not from
                // a header.
                if (key.equals("Content-Length")) {
                    continue;
                }
                connection.setRequestProperty(key, entry.getValue());
            }
        }
        connection.setRequestMethod(request.getMethod().name());
    }

    private void writeContentToConnection(Request request, HttpURLConnection connection) throws IOException {
        // A negative length means no body is sent even when a content stream is present.
        if (request.getContent() != null && request.getContentLength() >= 0) {
            connection.setDoOutput(true);
            if (!request.isStreaming()) {
                // In fixed-length mode the bytes written must match this count exactly, or the
                // write fails.
                connection.setFixedLengthStreamingMode((int) request.getContentLength());
            }
            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                write(request.getContent(), os);
                os.flush();
                os.close();
            } catch (IOException e) {
                // On failure the stream is closed and the connection dropped before rethrowing, so
                // no half-written request stays open.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                        // the original exception is rethrown below
                    }
                }
                connection.disconnect();
                throw e;
            }
        }
    }

    private void write(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE * BUFFER_SIZE_MULTIPLIER];
        int n = 0;
        // Copies until read returns -1; the input stream is left open for its owner to close.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }

    private Response createHttpResponse(Request request, HttpURLConnection connection) throws IOException {
        // Asking for the status sends the request and blocks until the status line arrives.
        String statusText = connection.getResponseMessage();
        int statusCode = connection.getResponseCode();
        // The error stream is set only for failing statuses. Otherwise the normal body stream is
        // used, and HEAD is skipped because it has no body. An IOException here is logged and
        // leaves the body null.
        InputStream errorStream = connection.getErrorStream();
        if ((errorStream == null) && (!"HEAD".equals(request.getMethod().name()))) {
            try {
                errorStream = connection.getInputStream();
            } catch (IOException e) {
                Log.e(LOG_TAG, String.valueOf(e.getMessage()));
            }
        }
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection files the status line under a null key, which is not a header.
            if (entry.getKey() == null) {
                continue;
            }
            // For a repeated header, only the first value is kept.
            headers.put(entry.getKey(), entry.getValue().get(0));
        }
        // The connection is timed from open until this point, so reading the body afterward is not
        // counted.
        Response response = new Response(statusText, statusCode, headers, errorStream, request);
        return response;
    }

}
