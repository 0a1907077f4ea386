/*
 * AwesomeHeader subclass that adds no behavior. Its shorter constructors chain to the
 * three-argument form with null attributes and a default style of 0.
 */
package com.selvotra.common.widget.customheader;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotra.awesome.view.widget.header.AwesomeHeader;

/**
 * Custom header.
 */
public class CommonCustomHeader extends AwesomeHeader {

    public CommonCustomHeader(Context context) {
        this(context, null);
    }

    public CommonCustomHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
