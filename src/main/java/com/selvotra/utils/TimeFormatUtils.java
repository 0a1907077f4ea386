package com.selvotra.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a span of milliseconds with a date pattern, counted from zero (GMT), e.g. 61000 ms with
 * "mm:ss" gives "01:01".
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
