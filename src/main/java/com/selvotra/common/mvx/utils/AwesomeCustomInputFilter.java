/*
 * Wraps the parent input filter, passes each filtering pass to an optional callback, and returns
 * the parent's result unchanged.
 */
package com.selvotra.common.mvx.utils;

import android.text.Spanned;

import com.selvotra.awesome.view.widget.edittext.CustomInputFilter;

public class AwesomeCustomInputFilter extends CustomInputFilter
{
    private static final String TAG = "AwesomeCustomInputFilter";

    private OnFilterCallback mOnFilterCallback;

    public void setOnFilterCallback(OnFilterCallback onFilterCallback)
    {
        this.mOnFilterCallback = onFilterCallback;
    }

    public AwesomeCustomInputFilter()
    {
        super();
    }

    public AwesomeCustomInputFilter(String regex)
    {
        super(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        //在此拦截关键字过滤
        CharSequence cs = super.filter(source, start, end, dest, dstart, dend);
        if (mOnFilterCallback != null)
        {
            // Under the InputFilter contract a null result keeps the typed text and an empty
            // string drops it, so only an empty result counts as filtered; a null result or a
            // replacement reports false.
            boolean isFiltered = cs != null && cs.equals("");
            mOnFilterCallback.onFiltered(isFiltered);
        }
        return cs;
    }

    public interface OnFilterCallback
    {
        void onFiltered(boolean isFiltered);
    }
}
