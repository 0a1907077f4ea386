/*
 * A regex input filter that also tells an optional listener, after each edit, whether the filter
 * returned empty text.
 */
package app.common.support;

import android.text.Spanned;

import ui.inputfilter.RegexInputFilter;

public class BlankCheckFilter extends RegexInputFilter {
    public FilterCallback listener;

    public BlankCheckFilter(){
        super();
    }

    public BlankCheckFilter(String allowedCharacters) {
        super(allowedCharacters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if(listener != null){
            // True only when the superclass returns an empty String, which under the InputFilter
            // contract discards the inserted text; a null result means the text is accepted as
            // typed.
            listener.onResult(result != null && result.equals(""));
        }
        return result;
    }

    public interface FilterCallback{
        void onResult(boolean keyDeleted);
    }
}
