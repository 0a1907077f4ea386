package net.rentarex.interceptor;

import app.intercept.DecompressingLogInterceptor;

/**
 * The interceptor every request goes through: gzip and deflate bodies come back decoded, and each
 * call is timed and logged.
 */
public class RequestInterceptor extends DecompressingLogInterceptor {
}
