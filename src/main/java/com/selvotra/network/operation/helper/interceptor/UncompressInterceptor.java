/*
 * Decodes gzip or deflate response bodies inside an OkHttp interceptor chain and logs the timing
 * of each call. intercept proceeds with the request. When Content-Encoding names one of those two
 * formats, it reads the body through convertResponseBody and rebuilds the response around the
 * decoded bytes. A finally block logs every call. Completed calls are logged with their compressed
 * length and ratio. Calls that failed before a response arrived are logged with a code derived
 * from elapsed time measured against the chain's timeouts.
 */
package com.selvotra.network.operation.helper.interceptor;

import android.util.Log;

import app.util2.StringUtils;
import com.selvotra.utils.ZipUtils;
import com.selvotra.utils.exception.IORuntimeException;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UncompressInterceptor implements Interceptor {

	private static final String TAG = "UncompressInterceptor";

	private static final String COMPRESS_FORMAT_GZIP = "gzip";
	private static final String COMPRESS_FORMAT_DEFLATE = "deflate";

	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.0");

	@Override
	public Response intercept(Chain chain) throws IOException {
		long startTime = System.currentTimeMillis(), spend, contentLength = 0;
		// 0 until the request has been proceeded, 1 afterwards
		int status = 0;
		Response response = null;
		String code = "0", url = "";
		// Stays 100 when the body is passed through untouched or the reported length is 0 or unknown.
		double zipRate = 100;
		try {
			Request request = chain.request();
			url = request.url().toString();
			response = chain.proceed(request);
			// Set only after proceed returns, so the finally block can tell a call that failed in
			// transit from one that got a response.
			status = 1;

			code = String.valueOf(response.code());
			ResponseBody body = response.body();
			// This is the length the body reports, which OkHttp gives as -1 when it is unknown.
			contentLength = response.body().contentLength();
			String contentEncoding = response.header("Content-Encoding");
			if (acceptContentEncoding(contentEncoding)) {
				byte[] bodyBytes = convertResponseBody(contentEncoding, body);
				// Ratio of compressed bytes to decoded bytes. For example, 300 bytes decoding
				// to 1200 bytes logs 25.0. An empty decoded body gives Infinity, not an
				// exception, because the arithmetic is double.
				if (contentLength > 0) {
					zipRate = 100.0 * contentLength / bodyBytes.length;
				}
				MediaType mediaType = response.body().contentType();
				response = response.newBuilder()
						.body(ResponseBody.create(mediaType, bodyBytes))
						.build();
			}
		} catch (IOException e) {
			Log.e(TAG, StringUtils.getMessage(e));
			throw e;
		} catch (IORuntimeException e) {
			Log.e(TAG, StringUtils.getMessage(e));
			// Wrapped so that callers see only the IOException that Interceptor.intercept
			// declares.
			throw new IOException(e);
		} finally {
			spend = System.currentTimeMillis() - startTime;
			if (status == 0) {
				// 999999 remains when elapsed time reaches neither timeout. The read check runs
				// last, so it wins when both are reached: with a 10000 ms connect timeout and a
				// 60000 ms read timeout, 65000 ms gives 408 and 20000 ms gives 504.
				int response_code = 999999;
				if (spend >= chain.connectTimeoutMillis()) {
					response_code = 504;
					code = "504";
				}
				if (spend >= chain.readTimeoutMillis()) {
					response_code = 408;
					code = "408";
				}
				if(response == null) {
					// Any failure while building this placeholder response, such as a missing
					// connection, is only logged and leaves response null.
					try{
						Response.Builder builder = new Response.Builder();
						builder.request(chain.request());
						builder.protocol(chain.connection().protocol());
						builder.code(response_code);
						builder.message(String.valueOf(response_code));
						response = builder.build();
					} catch(Throwable e) {
						Log.e(TAG, "intercept: response == null");
						e.printStackTrace();
					}
				}
				Log.i(TAG, StringUtils.format("spend={}ms, responseCode={}, requestUrl={}", spend, code, url));
				Log.d(TAG, StringUtils.format("spend={}ms, response.code={}, requestUrl={}", spend, response == null ? code : String.valueOf(response.code()), url));
			} else {
				Log.i(TAG, StringUtils.format(
						"spend={}ms, contentLength={}, zipRate={}%, responseCode={}, requestUrl={}",
						spend, contentLength, DECIMAL_FORMAT.format(zipRate), code, url));
			}
		}
		return response;
	}

	/**
	 * A null header gives false, because equalsIgnoreCase(null) returns false.
	 */
	private boolean acceptContentEncoding(String type) {
		return COMPRESS_FORMAT_GZIP.equalsIgnoreCase(type) || COMPRESS_FORMAT_DEFLATE.equalsIgnoreCase(type);
	}

	private byte[] convertResponseBody(String type, ResponseBody body) throws IOException {
		if (COMPRESS_FORMAT_GZIP.equalsIgnoreCase(type)) {
			return ZipUtils.unGzip(body.byteStream());
		} else if (COMPRESS_FORMAT_DEFLATE.equalsIgnoreCase(type)) {
			return ZipUtils.unZlib(body.byteStream());
		} else {
			return body.bytes();
		}
	}

}
