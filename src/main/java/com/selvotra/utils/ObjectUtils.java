package com.selvotra.utils;

/**
 * Empty checks for any object: null, an empty CharSequence, collection, map, array or sparse
 * array (the checks of blankj ObjectUtils).
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(final Object obj) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(final Object obj) {
        return !isEmpty(obj);
    }
}
