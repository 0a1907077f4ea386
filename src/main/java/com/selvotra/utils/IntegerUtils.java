package com.selvotra.utils;

/**
 * Integer values that are never null: a missing or unparsable value is 0.
 */
public final class IntegerUtils {

    private IntegerUtils() {
    }

    public static int getValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static int getValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
