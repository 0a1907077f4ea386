/*
 * Confirmation dialog on the default layout whose confirm text is always green.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;

import com.selvotra.common.widget.R;

public class SaveConfirmDialog extends CommonConfirmDialog {
    private static final String TAG = "SaveConfirmDialog";

    public SaveConfirmDialog(Context context, OnCommonConfirmDialogListener listener) {
        super(context, listener);
    }

    /**
     * Overriding this getter means setConfirmTextColorId has no effect on this class.
     */
    @Override
    protected int getConfirmTextColorId() {
        return R.color.common_color_tint_green;
    }
}
