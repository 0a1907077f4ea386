/*
 * Parses and formats dates with one shared "yyyy-MM-dd HH:mm:ss" pattern, and locks that shared
 * formatter around each call.
 */
package com.selvotra.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * SimpleDateFormat keeps mutable parse state, so both methods lock this instance before using
     * it.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public static Date getDate(String dateStr) {
        try {
            synchronized (TIME_FORMAT) {
                return TIME_FORMAT.parse(dateStr);
            }
        } catch (ParseException e) {
            // Text that does not match the pattern gives null rather than an exception.
            return null;
        }
    }

    public static String format(Date date) {
        synchronized (TIME_FORMAT) {
            return TIME_FORMAT.format(date);
        }
    }

}
