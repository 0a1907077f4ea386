/*
 * Input filter that cuts an insertion so the text never exceeds maxLength characters, calling a
 * hook when the limit is reached.
 */
package ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {

    public int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }


    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        // Room left is the limit minus the text that stays after the replaced range is removed.
        // For example, with maxLength 5, dest "abcd" and nothing selected, allowNum is 1.
        int allowNum = maxLength - (dest.length() - (dend - dstart));
        if (allowNum <= 0) {
            onMaxReached();

            return "";
        }
        if (allowNum >= end - start) {
            // null tells the framework to accept the source unchanged.
            return null;
        }
        // In the example above, inserting "xyz" keeps only "x".
        int newEnd = start + allowNum;

        // Avoids accidentally splitting unicode surrogate pairs
        if (Character.isHighSurrogate(source.charAt(newEnd - 1)) &&
                --newEnd == start) {
            onMaxReached();

            return "";
        }

        return source.subSequence(start, newEnd);
    }


    /**
     * Does nothing by default; override it to react, for example by showing a message, when input
     * is cut or rejected.
     */
    public void onMaxReached() {
    }
}
