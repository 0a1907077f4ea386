/*
 * A one-row list item: a LinearLayout that inflates its own layout in bind, keeps each child view
 * in a public field, and offers chainable setters for colors, dividers and visibility. The
 * constructor only records width and height from XML. bind inflates the layout, looks up the
 * children and sizes the root ConstraintLayout with the recorded values through ViewHelper. It
 * then sets a starting state: content text set, an empty right text, and the edit field, red dot,
 * left icon and right image hidden. The setters and setEnabled dereference fields that bind fills,
 * so bind must run first. Each setter returns this for chaining.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;

public class AwesomeOneLineView extends LinearLayout {

    public interface OnRootClickListener {
        void onRootClick(View v);
    }

    public ConstraintLayout rootLayout;
    public View topDivider;
    public View bottomDivider;
    public ImageView leftIcon;
    public AwesomeAlignTextView contentText;
    public EditText editContent;
    public View redDot;
    public AwesomeAlignTextView rightText;
    public AwesomeAlignTextView rightTextView;
    public ImageView rightIcon;
    public RoundedImageView rightImage;

    /**
     * Only bind reads these, so changing them after bind does not resize the root.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -2;

    public AwesomeOneLineView(Context context) {
        // Without attrs the sizes stay at their defaults, -1 (MATCH_PARENT) and -2 (WRAP_CONTENT).
        this(context, null);
    }

    public AwesomeOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeOneLineView);

            // getLayoutDimension accepts both pixel sizes and the match_parent or wrap_content
            // constants. An absent attribute yields the given default.
            layoutWidth = mArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_width, -1);
            layoutHeight = mArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_height, -2);

            mArray.recycle();
        }
    }

    public AwesomeOneLineView bind(String text) {
        // With attachToRoot true, the layout becomes a child of this view. Each call adds another
        // copy, so a second bind leaves two inflated rows.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_awesome_one_line_view, this, true);

        rootLayout = findViewById(R.id.ll_root);
        topDivider = findViewById(R.id.divider_top);
        bottomDivider = findViewById(R.id.divider_bottom);
        leftIcon = findViewById(R.id.iv_left_icon);
        contentText = findViewById(R.id.tv_text_content);
        editContent = findViewById(R.id.edit_content);
        redDot = findViewById(R.id.red_dot);
        rightText = findViewById(R.id.tv_right_text);
        // rightTextView is an alias of rightText, not a second view, so styling through either
        // changes the same TextView.
        rightTextView = rightText;
        rightIcon = findViewById(R.id.iv_right_icon);
        rightImage = findViewById(R.id.iv_right_image);

        // Applies the width and height read from XML to the inner root rather than to this
        // wrapper.
        ViewHelper.setSize(rootLayout, layoutWidth, layoutHeight);

        contentText.setText(text);
        editContent.setVisibility(GONE);
        redDot.setVisibility(GONE);
        rightText.setText("");
        // The left icon and right image start GONE. bind does not touch rightIcon, so it keeps the
        // visibility the layout file gives it.
        setLeftIconVisible(false);
        setRightImageVisible(false);

        return this;
    }

    /**
     * @param color R.color.xx
     */
    public AwesomeOneLineView setBottomDividerColor(@ColorRes int color) {
        // getColor resolves a resource id. Passing a raw ARGB value instead of an R.color id makes
        // the lookup throw Resources.NotFoundException.
        bottomDivider.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    public AwesomeOneLineView setBottomDividerColorAttr(int marginLeft, @ColorInt int color) {
        @ColorInt int newColor = AppUtils.INSTANCE.resolveColor(getContext(), marginLeft, color);
        ViewHelper.setLeftMargin(bottomDivider, newColor);
        return this;
    }

    public AwesomeOneLineView setRightIconTint(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        // The tint is wrapped in a single-color ColorStateList, so every state of the icon gets
        // the same color.
        rightIcon.setImageTintList(ColorStateList.valueOf(newColor));
        return this;
    }

    public AwesomeOneLineView setRightTextColor(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        rightText.setTextColor(newColor);
        return this;
    }

    public AwesomeOneLineView setRightTextColorAttr(int marginRight, @ColorInt int color) {
        @ColorInt int newColor = AppUtils.INSTANCE.resolveColor(getContext(), marginRight, color);
        ViewHelper.setRightMargin(rightText, newColor);
        return this;
    }

    public AwesomeOneLineView setContentTextColor(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        contentText.setTextColor(newColor);
        return this;
    }

    public ImageView getIvRightIcon() {
        return rightIcon;
    }

    /**
     * The Boolean arguments are unboxed in the if tests, so passing null throws
     * NullPointerException.
     */
    public AwesomeOneLineView setDividersVisible(Boolean top, Boolean bottom) {
        if (top) {
            topDivider.setVisibility(VISIBLE);
        } else {
            topDivider.setVisibility(GONE);
        }
        if (bottom) {
            bottomDivider.setVisibility(VISIBLE);
        } else {
            bottomDivider.setVisibility(GONE);
        }

        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no layout space.
     */
    public AwesomeOneLineView setLeftIconVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        return this;
    }

    public AwesomeOneLineView setRightImageVisible(boolean visible) {
        if (visible) {
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }
        return this;
    }

    public AwesomeOneLineView setRightTextVisible(boolean visible) {
        if (visible) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwards only to the inner root, which is null before bind. super is not called, so this
        // LinearLayout's own enabled flag keeps its value.
        rootLayout.setEnabled(enabled);
    }
}
