/*
 * Shows a password as '*' characters by wrapping the source text instead of copying it. A
 * non-negative length fixes the reported length whatever the input, so the real password length is
 * hidden.
 */
package com.selvotra.awesome.view.widget.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every character with '*'; a non-negative length shows a fixed number of mask characters.
 */

public class PasswordCharSequenceStyle extends PasswordTransformationMethod {
    private static final String TAG = "PasswordCharSequenceStyle";
    /**
     * A negative value means the reported length follows the source text.
     */
    private int mTransformationLength = -1;

    public PasswordCharSequenceStyle() {
    }

    public PasswordCharSequenceStyle(int length) {
        this();
        mTransformationLength = length;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public int length() {
            return (mTransformationLength < 0) ? mSource.length() : mTransformationLength;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Fills end-start NUL chars and swaps each for '*'; for example, start 1 and end 4
            // give "***".
            return new String(new char[end - start]).replace('\0', '*');
        }

        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
