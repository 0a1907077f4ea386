package app.intercept;

import com.selvotra.utils.exception.IORuntimeException;
import com.selvotra.utils.exception.UtilException;

import app.bytes.ChunkedByteStream;
import app.util2.StreamUtils;
import app.util2.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import o.c0;
import o.e0;
import o.g0.g.f_2;
import o.t;
import o.u;
import o.y;

/**
 * Decodes gzip or deflate bodies and rebuilds the response with the decoded text. Timing, size and
 * compression ratio are formatted on every outcome.
 */
public class DecompressingLogInterceptor implements t {
    public static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("#.0");

    @Override
    public c0 a(final t.a chain) throws IOException {
        final long currentTimeMillis = System.currentTimeMillis();
        String url = "";
        String responseCode = "0";
        long contentLength = 0L;
        // Stays 100 when the body is not compressed or its length is 0.
        double zipRate = 100.0;
        c0 response = null;
        // set once the chain has returned a response; later failures are logged with the response details
        boolean proceeded = false;
        Throwable failure;
        try {
            try {
                final y request = ((f_2) chain).f;
                url = request.a_4.i;
                final f_2 realChain = (f_2) chain;
                response = realChain.b(request, realChain.b, realChain.c, realChain.d);
                proceeded = true;
                responseCode = String.valueOf(response.c);
                final e0 body = response.g_3;
                contentLength = body.c();
                final String encoding = response.f.a("Content-Encoding");
                if ("gzip".equalsIgnoreCase(encoding) || "deflate".equalsIgnoreCase(encoding)) {
                    String content = decompress(encoding, body);
                    if (contentLength != 0L) {
                        // Reported length over decoded character count. For example, 400 bytes
                        // decoding to 1000 chars gives 40.0. -1 is also used, and an empty decoded
                        // body gives Infinity, not an exception.
                        zipRate = contentLength * 100.0 / content.length();
                    }
                    final u mediaType = response.g_3.e();
                    final c0.a builder = new c0.a(response);
                    // The new body keeps the original media type. The headers copied from the old
                    // response still include Content-Encoding.
                    builder.g_3 = e0.f(mediaType, content);
                    response = builder.a();
                }
            } catch (IOException e) {
                StringUtils.getStackTrace(e);
                throw e;
            } catch (IORuntimeException e) {
                StringUtils.getStackTrace(e);
                throw new IOException(e);
            }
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
        // The failure came before any response. Elapsed time is compared with realChain.i, then
        // realChain.j; when both are reached, 408 overrides 504. Otherwise 999999 remains.
        if (!proceeded) {
            int code = 999999;
            final f_2 realChain = (f_2) chain;
            if (elapsed >= realChain.i) {
                code = 504;
                responseCode = "504";
            }
            if (elapsed >= realChain.j) {
                code = 408;
                responseCode = "408";
            }
            if (response == null) {
                try {
                    // Synthetic response carrying the chosen code; if building it fails, the error
                    // is only printed.
                    c0.a builder = new c0.a();
                    builder.a_4 = realChain.f;
                    builder.b = realChain.d.g_3;
                    builder.c = code;
                    builder.d = String.valueOf(code);
                    response = builder.a();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            StringUtils.format("spend={}ms, responseCode={}, requestUrl={}", elapsed, responseCode, url);
            StringUtils.format("spend={}ms, response.code={}, requestUrl={}", elapsed, String.valueOf(response.c), url);
        } else {
            StringUtils.format("spend={}ms, contentLength={}, zipRate={}%, responseCode={}, requestUrl={}",
                    elapsed, contentLength, PERCENT_FORMAT.format(zipRate), responseCode, url);
        }
        // Throws the stored throwable as it is, checked or not. The throw keyword only satisfies
        // the compiler.
        throw sneakyRethrow(failure);
    }

    public final String decompress(String encoding, e0 body) throws IOException {
        if ("gzip".equalsIgnoreCase(encoding)) {
            InputStream byteStream = body.a();
            GZIPInputStream gzipStream = null;
            ChunkedByteStream chunkedByteStream;
            try {
                // Reuses a stream that already decodes gzip; anything else is wrapped.
                if (byteStream instanceof GZIPInputStream) {
                    gzipStream = (GZIPInputStream) byteStream;
                } else {
                    gzipStream = new GZIPInputStream(byteStream);
                }
                chunkedByteStream = new ChunkedByteStream(32);
                StreamUtils.copy(gzipStream, chunkedByteStream);
            } catch (IOException cause) {
                // Read failures become UtilException; the gzip stream is closed either way and
                // close errors are ignored.
                throw new UtilException(cause);
            } finally {
                if (gzipStream != null) {
                    try {
                        gzipStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            byte[] bytes = chunkedByteStream.toByteArray();
            // Bytes are decoded with the platform default charset, not any charset the response
            // declares.
            return new String(bytes, Charset.defaultCharset());
        }
        if ("deflate".equalsIgnoreCase(encoding)) {
            final InputStream byteStream2 = body.a();
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32);
            InflaterOutputStream inflaterOutputStream;
            if ((Object) byteArrayOutputStream instanceof InflaterOutputStream) {
                inflaterOutputStream = (InflaterOutputStream) (Object) byteArrayOutputStream;
            } else {
                // Inflater(false) expects zlib-wrapped data, not raw deflate.
                inflaterOutputStream = new InflaterOutputStream(byteArrayOutputStream, new Inflater(false));
            }
            StreamUtils.copy(byteStream2, inflaterOutputStream);
            try {
                // Flushes remaining inflated bytes into the buffer before it is read.
                inflaterOutputStream.finish();
            } catch (IOException cause2) {
                throw new IORuntimeException(cause2);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            return new String(bytes, Charset.defaultCharset());
        }
        // Other encodings fall through to body.k().
        return body.k();
    }

    /**
     * The cast to T is unchecked, so nothing is wrapped. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
