/*
 * Input filter that rejects a whole insertion when one of its characters is neither a letter nor a
 * digit and the full source text also fails the pattern. Otherwise it accepts the text unchanged.
 */
package ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * format input : filter special charaters
 */

public class RegexInputFilter implements InputFilter {

    /**
     * The default pattern, used by the no-argument constructor; the other constructor replaces it.
     */
    public String pattern = "[a-zA-Z0-9|\u4E00-\u9FA5 ._@%]+";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //判断哪些系统字符，特殊字符保留
        Matcher matcher = Pattern.compile(pattern).matcher(source);
        // The matcher tests the whole source, not just the start to end slice, so its result is
        // the same for every character in the loop.
        for (int i = start; i < end; i++) {
            switch (source.charAt(i)) {
                default:
                    //不允许输入emoji
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !matcher.matches()) {
                        // Example with the default pattern: "a#" is rejected because '#' is not a
                        // letter and "a#" does not match, while "a b" is kept because the space is
                        // allowed by the pattern.
                        return "";
                    }
                    break;
            }
        }

        return null;
    }

    public RegexInputFilter() {
    }

    public RegexInputFilter(String pattern) {
        this.pattern = pattern;
    }
}
