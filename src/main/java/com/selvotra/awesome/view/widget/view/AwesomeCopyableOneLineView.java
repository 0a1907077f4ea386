/*
 * A ConstraintLayout subclass that holds a copy mode and can put a string on the system clipboard
 * through ClipboardUtils, using the view's own context. The attribute constructor reads layout
 * width and height from the AwesomeOneLineView styleable into local values and then recycles the
 * TypedArray. The one-argument constructor reads no attributes.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.R;

import app.util2.ClipboardUtils;

public class AwesomeCopyableOneLineView extends ConstraintLayout {

    /**
     * Selects the branch taken in getCopyContent. It starts as ALL and is public so callers can
     * change it.
     */
    public CopyType copyType = CopyType.ALL;

    public AwesomeCopyableOneLineView(Context context) {
        super(context);
    }

    public AwesomeCopyableOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeOneLineView);

            int tLayoutWidth = tArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_width, -1);
            int tLayoutHeight = tArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_height, -2);

            // Recycling returns the TypedArray to the system pool, so it must not be read after
            // this line.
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
     * The view's context is passed so that ClipboardUtils can reach the clipboard service.
     */
    private void setClipboard(String content) {
        ClipboardUtils.setText(getContext(), content);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Each constant names the part of the row that getCopyContent is asked for.
     */
    public enum CopyType {
        ALL,
        LEFT_ONLY,
        MIDDLE_ONLY,
    }
}
