package com.selvotra.utils;

import java.util.List;

/**
 * Lookups in lists of strings.
 */
public final class StringListUtils {

    private StringListUtils() {
    }

    /**
     * The index of the first entry equal to target, or -1 (also for a null list or target).
     */
    public static int getTargetPosition(List<String> list, String target) {
        if (list == null || target == null) {
            return -1;
        }
        return list.indexOf(target);
    }
}
