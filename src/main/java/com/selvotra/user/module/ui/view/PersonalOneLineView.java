package com.selvotra.user.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvotra.awesome.view.widget.imageview.RoundedImageView;

/**
 * Both constructors defer to LinearLayout; the two-argument one is used when the view is inflated
 * from XML.
 */
public class PersonalOneLineView extends LinearLayout {
    public PersonalOneLineView(Context context) {
        super(context);
    }

    public PersonalOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getIvRightIcon() {
        return null;
    }

    public RoundedImageView getIvRightCircle() {
        return null;
    }
}
