package com.selvotra.awesome.view.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 自定义 InputFilter
 * 默认过滤器 过滤数字、中文、英文
 *
 */
public class CustomInputFilter implements InputFilter {

    private static final String TAG = CustomInputFilter.class.getSimpleName();

    /**
     * Inside brackets "|" is a literal pipe, so pipe, space, dot, underscore, @ and % are allowed
     * besides letters, digits and CJK ideographs.
     */
    private static final String DEFAULT_REGEX = "[a-zA-Z0-9|\u4E00-\u9FA5 ._@%]+";

    /**
     * [a-zA-Z0-9|\u4E00-\u9FA5 _@%]+
     */
    public static final String DEFAULT_REGEX_EXCLUDE_DOT = "[a-zA-Z0-9|\u4E00-\u9FA5 _@%]+";

    /**
     * [a-zA-Z0-9|\u4E00-\u9FA5 _\+\-]+
     */
    public static final String DEFAULT_REGEX_EXCLUDE_DOT_INCLUDE_PLUS_AND_MINUS = "[a-zA-Z0-9|\u4E00-\u9FA5 _\\+\\-]+";

    /**
     * [a-zA-Z0-9|\u4E00-\u9FA5_@%]+
     */
    public static final String DEFAULT_REGEX_EXCLUDE_SPACE_AND_DOT = "[a-zA-Z0-9|\u4E00-\u9FA5_@%]+";

    private String mRegex;

    /**
     * 使用默认匹配规则 匹配数字、英文、中文
     */
    public CustomInputFilter() {
        mRegex = DEFAULT_REGEX;
    }

    /**
     * 使用自定义过滤规则进行匹配
     *
     * @param regex 匹配规则(数字、英文匹配被默认包含)
     */
    public CustomInputFilter(String regex) {
        mRegex = regex;
    }

    /**
     * Rejects the input if a character is neither a letter nor a digit and the whole source does not match the regex.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The pattern is compiled on every filter call.
        Pattern emoji = Pattern.compile(mRegex);
        // This matches the whole source, not just the start to end slice.
        Matcher emojiMatcher = emoji.matcher(source);
        for (int index = start; index < end; index++) {
            // Letters and digits always pass. Any other character rejects the edit unless the
            // entire source matches the regex.
            if (!Character.isLetterOrDigit(source.charAt(index)) && !emojiMatcher.matches()) {
                // An empty string drops the edit, while null keeps it as typed.
                return "";
            }
        }
        return null;
    }
}
