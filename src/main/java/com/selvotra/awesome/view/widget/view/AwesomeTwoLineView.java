/*
 * A two-line list item: a LinearLayout that inflates its layout in bind, keeps a top text, a
 * content text and the other row parts in public fields, and offers chainable setters for colors,
 * dividers and visibility. The constructor records width and height from the AwesomeTwoLineView
 * styleable. bind applies that size to the inner root, writes the given string to the content text
 * and sets a starting state. Setters and setEnabled use fields that bind fills, so bind must run
 * first.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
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
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.utils.ViewHelper;

public class AwesomeTwoLineView extends LinearLayout {

    public interface OnRootClickListener {
        void onRootClick(View v);
    }

    public ConstraintLayout rootLayout;
    public View topDivider;
    public View bottomDivider;
    public ImageView leftIcon;
    public AwesomeAlignTextView topText;
    public AwesomeAlignTextView contentText;
    public EditText editContent;
    public View redDot;
    public AwesomeAlignTextView rightText;
    public ImageView rightIcon;

    /**
     * Used only inside bind, so a value set after bind has no effect on the root's size.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -2;

    public AwesomeTwoLineView(Context context) {
        // No attrs means bind applies the defaults -1 (MATCH_PARENT) and -2 (WRAP_CONTENT).
        this(context, null);
    }

    public AwesomeTwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeTwoLineView);

            // getLayoutDimension returns the supplied default when the attribute is missing, and
            // it accepts the match_parent and wrap_content constants.
            layoutWidth = mArray.getLayoutDimension(R.styleable.AwesomeTwoLineView_android_layout_width, -1);
            layoutHeight = mArray.getLayoutDimension(R.styleable.AwesomeTwoLineView_android_layout_height, -2);

            mArray.recycle();
        }
    }

    public AwesomeTwoLineView bind(String text) {
        // The layout is attached as a child of this view, so each call to bind adds another
        // inflated copy.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_awesome_two_line_view, this, true);
        rootLayout = findViewById(R.id.ll_root);
        topDivider = findViewById(R.id.divider_top);
        bottomDivider = findViewById(R.id.divider_bottom);
        leftIcon = findViewById(R.id.iv_left_icon);
        topText = findViewById(R.id.tv_top_text);
        contentText = findViewById(R.id.tv_text_content);
        editContent = findViewById(R.id.edit_content);
        redDot = findViewById(R.id.red_dot);
        rightText = findViewById(R.id.tv_right_text);
        rightIcon = findViewById(R.id.iv_right_icon);

        ViewHelper.setSize(rootLayout, layoutWidth, layoutHeight);

        // The bound string goes to contentText. topText is not written here, and the edit field,
        // red dot and left icon start hidden.
        contentText.setText(text);
        editContent.setVisibility(GONE);
        redDot.setVisibility(GONE);
        rightText.setText("");
        setLeftIconVisible(false);

        return this;
    }

    public AwesomeTwoLineView setContentTextColor(@ColorRes int color) {
        // getColor expects an R.color id and throws Resources.NotFoundException for an unknown
        // one.
        @ColorInt int newColor = getResources().getColor(color);
        contentText.setTextColor(newColor);
        return this;
    }

    public AwesomeTwoLineView setTopTextColor(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        topText.setTextColor(newColor);
        return this;
    }

    /**
     * Unboxing the Boolean arguments makes a null value throw NullPointerException.
     */
    public AwesomeTwoLineView setDividersVisible(Boolean top, Boolean bottom) {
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
     * GONE rather than INVISIBLE, so the hidden icon takes no layout space.
     */
    public AwesomeTwoLineView setLeftIconVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        return this;
    }

    public AwesomeTwoLineView setRightTextVisible(boolean visible) {
        if (visible) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    public ImageView getIvRightIcon() {
        return rightIcon;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner root receives the flag. super is not called, and the call fails before
        // bind because rootLayout is still null.
        rootLayout.setEnabled(enabled);
    }
}
