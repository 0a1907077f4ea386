/*
 * Shortens a string to a display width in which each single-byte UTF-8 code point counts 1 and
 * each other one counts 2, and adds an ellipsis when anything was cut. truncateByCharCount first
 * turns a count of leading chars into such a width and then truncates by it.
 */
package app.util2;

import android.annotation.SuppressLint;

import java.nio.charset.StandardCharsets;

public class TextTruncateUtils {

    /**
     * 把字符串强行切割，显示出来的时候不会超过一定的宽度。
     *
     * @param value     字符串。
     * @param byteWidth 最大显示的字数。1个中文字+1个英文字 = 3。
     */
    @SuppressLint("NewApi")
    public static String truncateToByteWidth(String value, int byteWidth) {
        // Null or empty input is returned unchanged.
        if (value != null && value.length() > 0) {
            StringBuilder rst = new StringBuilder();
            String[] chars = splitCodePoints(value);
            int len = 0;
            for (int i = 0; i < chars.length; i++) {
                String ch = chars[i];
                // Skips any empty element.
                if (ch.equals("")) {
                    continue;
                }
                // With width 5 on "ab中文c", the running total goes a=1, b=2, 中=4, then 文=6, which
                // is over 5, so the result is "ab中⋯".
                int l = ch.getBytes(StandardCharsets.UTF_8).length == 1 ? 1 : 2;
                len += l;
                if (len <= byteWidth) {
                    rst.append(ch);
                } else {
                    break;
                }
            }
            // Code points are copied whole, so a shorter UTF-16 length means something was
            // dropped.
            if (rst.toString().length() < value.length()) {
                rst.append("⋯");
            }
            value = rst.toString();
        }
        return value;
    }

    public static String truncateByCharCount(String value, int charCount) {
        int byteWidth = 0;
        if (value != null && value.length() > 0) {
            // Here charCount counts UTF-16 units, while truncation walks whole code points.
            String[] chars = value.split("");
            for (int i = 0; i < chars.length && i < charCount; i++) {
                String ch = chars[i];
                if (ch.equals("")) {
                    continue;
                }
                int l = ch.getBytes(StandardCharsets.UTF_8).length == 1 ? 1 : 2;
                byteWidth += l;
            }
        }
        return truncateToByteWidth(value, byteWidth);
    }

    private static String[] splitCodePoints(String value) {
        // One element per code point, so a surrogate pair stays together in one string.
        String[] chars = new String[value.codePointCount(0, value.length())];
        for (int i = 0, pos = 0; i < chars.length; i++) {
            int next = value.offsetByCodePoints(pos, 1);
            chars[i] = value.substring(pos, next);
            pos = next;
        }
        return chars;
    }

}
