/*
 * A FrameLayout that reads its own layout_width and layout_height from XML into layoutWidth and
 * layoutHeight, and exposes fields for a text view, an icon and a root layout. Enabling or
 * disabling is passed only to rootLayout, once that field is set.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvotra.awesome.view.widget.R;

public class AwesomeHorizontalIconTextView extends FrameLayout {

    public AwesomeAlignTextView textView;
    public ImageView            iconView;
    public FrameLayout          rootLayout;

    public int layoutWidth = -1;
    public int layoutHeight = -2;

    public AwesomeHorizontalIconTextView(Context context) {
        this(context, null);
    }

    public AwesomeHorizontalIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AwesomeHorizontalIconTextView);
            // Width defaults to -1 (MATCH_PARENT) and height to -2 (WRAP_CONTENT) when the XML
            // omits them. Without attributes the same defaults apply.
            layoutWidth = typedArray
                    .getLayoutDimension(R.styleable.AwesomeHorizontalIconTextView_android_layout_width, -1);
            layoutHeight = typedArray
                    .getLayoutDimension(R.styleable.AwesomeHorizontalIconTextView_android_layout_height, -2);
            typedArray.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so this frame's own enabled state stays unchanged.
        // Before rootLayout is assigned, the call does nothing.
        if (rootLayout != null) {
            rootLayout.setEnabled(enabled);
        }
    }

    public interface Callback2 {
    }
}
