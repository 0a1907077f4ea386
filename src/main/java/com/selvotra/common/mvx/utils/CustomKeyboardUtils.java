/*
 * Static wrappers that forward to app.util2.KeyboardUtils to close, show or toggle the soft
 * keyboard for an EditText.
 */
package com.selvotra.common.mvx.utils;

import android.widget.EditText;

import app.util2.KeyboardUtils;

/**
 * <pre>
 *     desc   : 自定义键盘管理工具类
 * </pre>
 */
public class CustomKeyboardUtils {

    /**
     * Two calls in sequence on the same view: closeKeyboard first, then hideSoftInput.
     */
    public static void closeKeyboard(EditText editText) {
        KeyboardUtils.closeKeyboard(editText);
        KeyboardUtils.hideSoftInput(editText);
    }

    public static void toggleKeyboard( EditText editText){
        KeyboardUtils.toggleKeyboard(editText);
    }

    public static void showSoftInput( EditText editText){
        KeyboardUtils.showSoftInput(editText);
    }

    public static void toggleSoftInput( EditText editText){
        KeyboardUtils.toggleSoftInput();
    }
}
