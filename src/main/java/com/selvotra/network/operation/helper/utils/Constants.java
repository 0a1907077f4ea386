/*
 * Two millisecond durations: a 60-second default and a 10-second one.
 */
package com.selvotra.network.operation.helper.utils;

public class Constants {
    public static final long DEFAULT_MILLISECONDS = 60000;
    public static final long OPTIMUM_MILLISECONDS = 10000;
}
