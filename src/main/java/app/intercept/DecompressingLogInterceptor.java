/*
 * Intercepts each OkHttp call, decodes a gzip or deflate response body fully into memory, and
 * returns a response rebuilt around the decoded bytes. While this happens, intercept records the
 * URL, status code, reported length and a compression ratio. For these two encodings the body
 * stream is read only inside decompress. Any failure is caught into one Throwable. When no
 * response arrived, a code is picked from the timeouts. The original throwable is then rethrown
 * unchanged through sneakyRethrow.
 */
package app.intercept;

import com.selvotra.utils.exception.IORuntimeException;

import app.bytes.ChunkedByteStream;
import app.util2.StreamUtils;
import app.util2.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes gzip or deflate bodies and rebuilds the response with the decoded bytes. Timing, size and
 * compression ratio are formatted on every outcome.
 */
public class DecompressingLogInterceptor implements Interceptor {
    /**
     * The pattern gives one decimal digit and drops a leading zero, so 40 formats as "40.0" and
     * 0.5 as ".5".
     */
    public static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("#.0");

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final long currentTimeMillis = System.currentTimeMillis();
        String url = "";
        String responseCode = "0";
        long contentLength = 0L;
        // Stays 100.0 when the body is not compressed or the reported length is zero.
        double zipRate = 100.0;
        Response response = null;
        // set once the chain has returned a response; later failures are logged with the response details
        boolean proceeded = false;
        Throwable failure;
        try {
            try {
                final Request request = chain.request();
                url = request.url().toString();
                response = chain.proceed(request);
                proceeded = true;
                responseCode = String.valueOf(response.code());
                final ResponseBody body = response.body();
                // Read before decoding, so this is the length the server reported, not the decoded
                // size.
                contentLength = body.contentLength();
                final String encoding = response.headers().get("Content-Encoding");
                if ("gzip".equalsIgnoreCase(encoding) || "deflate".equalsIgnoreCase(encoding)) {
                    byte[] content = decompress(encoding, body);
                    if (contentLength != 0L) {
                        // Reported length over decoded byte count. For example, 400 bytes
                        // decoding to 1000 bytes gives 40.0. -1 is also used, and an empty decoded
                        // body gives Infinity, not an exception.
                        zipRate = contentLength * 100.0 / content.length;
                    }
                    // The media type comes from the original body so that the replacement body
                    // keeps the same content type.
                    final MediaType mediaType = response.body().contentType();
                    final Response.Builder builder = response.newBuilder();
                    // The original body stream has been consumed by decompress, so the decoded
                    // bytes must be wrapped in a new body for callers to read.
                    builder.body(ResponseBody.create(mediaType, content));
                    response = builder.build();
                }
            } catch (IOException e) {
                StringUtils.getStackTrace(e);
                throw e;
            } catch (IORuntimeException e) {
                StringUtils.getStackTrace(e);
                throw new IOException(e);
            }
            // A null failure marks success. The outer catch stores every Throwable, including the
            // rethrown ones above, so both outcomes reach the logging below.
            failure = null;
        } catch (Throwable e) {
            failure = e;
        }
        if (failure == null) {
            StringUtils.format("spend={}ms, contentLength={}, zipRate={}%, responseCode={}, requestUrl={}",
                    System.currentTimeMillis() - currentTimeMillis, contentLength, PERCENT_FORMAT.format(zipRate), responseCode, url);
            return response;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The failure came before any response. Elapsed time is compared with the connect timeout,
        // then the read timeout; when both are reached, 408 overrides 504. Otherwise 999999 remains.
        if (!proceeded) {
            int code = 999999;
            // Example: with a connect timeout of 10000 ms, a read timeout of 30000 ms and 15000 ms
            // elapsed, only this check passes and the code becomes 504.
            if (elapsed >= chain.connectTimeoutMillis()) {
                code = 504;
                responseCode = "504";
            }
            if (elapsed >= chain.readTimeoutMillis()) {
                code = 408;
                responseCode = "408";
            }
            // proceed threw before its result was assigned, so this branch builds a synthetic
            // response carrying the chosen code.
            if (response == null) {
                try {
                    Response.Builder builder = new Response.Builder();
                    builder.request(chain.request());
                    // No connection may exist yet when the failure came early, so HTTP/1.1 is used
                    // as the protocol then.
                    builder.protocol(chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_1_1);
                    builder.code(code);
                    builder.message(String.valueOf(code));
                    response = builder.build();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            StringUtils.format("spend={}ms, responseCode={}, requestUrl={}", elapsed, responseCode, url);
            StringUtils.format("spend={}ms, response.code={}, requestUrl={}", elapsed, String.valueOf(response.code()), url);
        } else {
            StringUtils.format("spend={}ms, contentLength={}, zipRate={}%, responseCode={}, requestUrl={}",
                    elapsed, contentLength, PERCENT_FORMAT.format(zipRate), responseCode, url);
        }
        // The caught Throwable is thrown as it was, checked or not, without being wrapped.
        throw sneakyRethrow(failure);
    }

    /**
     * Gzip and deflate bodies are decoded into a byte array, and any other encoding is read as is.
     * Gzip read errors propagate as IOException, while deflate finish errors propagate as
     * IORuntimeException.
     */
    public final byte[] decompress(String encoding, ResponseBody body) throws IOException {
        if ("gzip".equalsIgnoreCase(encoding)) {
            InputStream byteStream = body.byteStream();
            GZIPInputStream gzipStream = null;
            ChunkedByteStream chunkedByteStream;
            try {
                // A stream that is already a GZIPInputStream is reused rather than wrapped a
                // second time.
                if (byteStream instanceof GZIPInputStream) {
                    gzipStream = (GZIPInputStream) byteStream;
                } else {
                    gzipStream = new GZIPInputStream(byteStream);
                }
                chunkedByteStream = new ChunkedByteStream(32);
                StreamUtils.copy(gzipStream, chunkedByteStream);
            } catch (IOException cause) {
                // A header that cannot be read is passed on as the IOException; the gzip stream is
                // closed either way and close errors are ignored.
                throw cause;
            } finally {
                if (gzipStream != null) {
                    try {
                        gzipStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // This is reached only when the copy succeeded, since the catch rethrows, so
            // chunkedByteStream is assigned here.
            return chunkedByteStream.toByteArray();
        }
        if ("deflate".equalsIgnoreCase(encoding)) {
            final InputStream byteStream2 = body.byteStream();
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32);
            InflaterOutputStream inflaterOutputStream;
            if ((Object) byteArrayOutputStream instanceof InflaterOutputStream) {
                inflaterOutputStream = (InflaterOutputStream) (Object) byteArrayOutputStream;
            } else {
                // An Inflater created with nowrap set to false expects a zlib header and checksum
                // around the deflate data.
                inflaterOutputStream = new InflaterOutputStream(byteArrayOutputStream, new Inflater(false));
            }
            StreamUtils.copy(byteStream2, inflaterOutputStream);
            try {
                // finish writes any remaining inflated output into the byte buffer without closing
                // it, and it must happen before toByteArray.
                inflaterOutputStream.finish();
            } catch (IOException cause2) {
                throw new IORuntimeException(cause2);
            }
            return byteArrayOutputStream.toByteArray();
        }
        // Other encodings fall through to body.bytes().
        return body.bytes();
    }

    /**
     * The cast to T is erased at runtime, so the throw statement rethrows t itself. The
     * RuntimeException return type lets callers write "throw sneakyRethrow(...)" so the compiler
     * accepts it.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
