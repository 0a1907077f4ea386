/*
 * Tests whether a string is null, empty or the literal text "null"; the same test is offered at
 * top level and through the nested checker class, whose static field is left null.
 */
package app.util;

import java.text.DecimalFormat;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

/**
 * 字符串工具包
 */
public final class NullStringUtils {

    public static final class NullOrEmptyChecker {
        @JvmStatic
        public static final boolean isNullOrEmpty(@Nullable String text) {
            return text == null || text.length() == 0 || "null".equals(text);
        }
    }
    @Nullable
    public static final NullOrEmptyChecker NULL_CHECKER = null;

    static {
        new DecimalFormat("###,###,###,##0.00");
    }

    @JvmStatic
    public static final boolean isNullOrEmpty(@Nullable String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

}
