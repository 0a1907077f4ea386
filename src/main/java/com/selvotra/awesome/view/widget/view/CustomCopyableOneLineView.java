/*
 * A ConstraintLayout subclass that keeps a copy mode and can put a string on the system clipboard
 * through ClipboardUtils, using the view's context. The attribute constructor reads layout width
 * and height from the AwesomeOneLineView styleable into locals and recycles the TypedArray. The
 * one-argument constructor reads nothing.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.R;

import app.util2.ClipboardUtils;

public class CustomCopyableOneLineView extends ConstraintLayout {

    /**
     * Public so callers can choose the branch taken in getCopyContent. It starts as ALL.
     */
    public CopyType copyType = CopyType.ALL;

    public enum CopyType {
        ALL,
        LEFT_ONLY,
        MIDDLE_ONLY,
    }

    public CustomCopyableOneLineView(Context context) {
        super(context);
    }

    public CustomCopyableOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeOneLineView);

            int tLayoutWidth = tArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_width, -1);
            int tLayoutHeight = tArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_height, -2);

            // After recycle the TypedArray belongs to the system pool again and must not be read.
            tArray.recycle();
        }
    }

    private String getCopyContent() {
        if (copyType == CopyType.ALL) {
            throw new NullPointerException();
        } else if (copyType == CopyType.LEFT_ONLY) {
            throw new NullPointerException();
        } else if (copyType == CopyType.MIDDLE_ONLY) {
            throw new NullPointerException();
        }

        return "";
    }

    /**
     * Uses the view's context to reach the clipboard through ClipboardUtils.
     */
    private void setClipboard(String content) {
        ClipboardUtils.setText(getContext(), content);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
