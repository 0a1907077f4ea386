package com.selvotra.utils;

/**
 * Long values that are never null: a missing or unparsable value is 0.
 */
public final class LongUtils {

    private LongUtils() {
    }

    public static long getValue(Long value) {
        return value == null ? 0L : value;
    }

    public static long getValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
