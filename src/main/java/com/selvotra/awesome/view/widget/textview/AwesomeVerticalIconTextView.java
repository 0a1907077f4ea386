/*
 * A FrameLayout that inflates an icon-above-text layout into itself and configures it through
 * chained setters that each return this. The constructor only records layout_width and
 * layout_height. setIconAndText inflates the content, binds rootLayout, iconView and textView by
 * id, sizes the root with the recorded dimensions, and sets the icon and text. Every other setter,
 * and setEnabled, reads those bound fields, so setIconAndText must run first.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.utils.ViewHelper;

public class AwesomeVerticalIconTextView extends FrameLayout {

    public AwesomeAlignTextView textView;
    public ImageView            iconView;
    public FrameLayout          rootLayout;

    public int layoutWidth = -1;
    public int layoutHeight = -2;

    public AwesomeVerticalIconTextView(Context context) {
        this(context, null);
    }

    public AwesomeVerticalIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AwesomeVerticalIconTextView);
            // Defaults are MATCH_PARENT (-1) and WRAP_CONTENT (-2) when the attribute is absent.
            // Without attributes the same defaults apply and are still passed to ViewHelper.setSize.
            layoutWidth = typedArray
                    .getLayoutDimension(R.styleable.AwesomeVerticalIconTextView_android_layout_width, -1);
            layoutHeight = typedArray
                    .getLayoutDimension(R.styleable.AwesomeVerticalIconTextView_android_layout_height, -2);
            typedArray.recycle();
        }
    }

    public AwesomeVerticalIconTextView setIconAndText(int iconRes, String text) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the inflated views to this frame directly, so the ids are found
        // from this view with findViewById.
        inflater.inflate(R.layout.layout_awesome_vertical_icon_text_view, this, true);
        rootLayout = (FrameLayout) findViewById(R.id.ll_root);
        iconView = (ImageView) findViewById(R.id.iv_top_icon);
        textView = (AwesomeAlignTextView) findViewById(R.id.tv_text_content);
        // Applies the XML width and height, or -1 and -2 when absent, to the inflated root rather
        // than to this view.
        ViewHelper.setSize(rootLayout, layoutWidth, layoutHeight);
        iconView.setImageResource(iconRes);
        textView.setText(text);
        return this;

    }

    public AwesomeVerticalIconTextView setTextColorRes(int textColorRes) {
        // Resolves a colour resource id to an ARGB int before passing it to the text view.
        int textColor = getResources().getColor(textColorRes);
        textView.setTextColor(textColor);
        return this;
    }

    public AwesomeVerticalIconTextView setTextTopMargin(int textTopMargin) {
        // The cast requires the text view's parent to be a FrameLayout, since the layout params
        // type follows the parent.
        FrameLayout.LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        lp.topMargin = textTopMargin;
        textView.setLayoutParams(lp);
        return this;
    }

    public AwesomeVerticalIconTextView setIconTopMargin(int iconTopMargin) {
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        lp.topMargin = iconTopMargin;
        iconView.setLayoutParams(lp);
        return this;
    }

    public AwesomeVerticalIconTextView setIconSize(int width, int height) {
        // Changes the icon size in place, then reassigns the params so the change triggers a new
        // layout.
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iconView.setLayoutParams(layoutParams);
        return this;
    }

    public AwesomeVerticalIconTextView setIconTintRes(int iconTintColorRes) {
        int iconTintColor = getResources().getColor(iconTintColorRes);
        // setImageTintList needs API level 21 or higher.
        iconView.setImageTintList(ColorStateList.valueOf(iconTintColor));
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwards to the inflated root only; super is not called.
        rootLayout.setEnabled(enabled);
    }

    public interface OnRootClickListener {
        void onRootClick(View view);
    }
}
