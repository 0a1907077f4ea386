/*
 * A one-row list item with a Switch on the right: a LinearLayout that inflates its layout in bind,
 * keeps the children in public fields, and exposes chainable color, divider and visibility
 * setters. The constructor records width and height from the AwesomeOneLineView styleable. bind
 * inflates the layout, looks up the children, sizes the inner root with those values and sets the
 * starting content text. Every setter, isSwitchChecked and setEnabled use fields that bind fills,
 * so bind must be called before any of them. setEnabled applies one flag to this view, the root
 * and the switch together.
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
import android.widget.Switch;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;

public class AwesomeSwitchableOneLineView extends LinearLayout {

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
    public Switch rightSwitch;

    /**
     * Read only by bind, so a change after bind does not resize the root.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -2;

    public AwesomeSwitchableOneLineView(Context context) {
        // Null attrs leave layoutWidth and layoutHeight at -1 (MATCH_PARENT) and -2 (WRAP_CONTENT).
        this(context, null);
    }

    public AwesomeSwitchableOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeOneLineView);

            // An absent attribute yields the default given here. Pixel sizes and the match_parent
            // or wrap_content constants are both accepted.
            layoutWidth = mArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_width, -1);
            layoutHeight = mArray.getLayoutDimension(R.styleable.AwesomeOneLineView_android_layout_height, -2);

            mArray.recycle();
        }
    }

    public AwesomeSwitchableOneLineView bind(String text) {
        // Adds the inflated layout as a child of this view. Calling bind again adds another copy.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_awesome_switchable_one_line_view, this, true);

        rootLayout = findViewById(R.id.ll_root);
        topDivider = findViewById(R.id.divider_top);
        bottomDivider = findViewById(R.id.divider_bottom);
        leftIcon = findViewById(R.id.iv_left_icon);
        contentText = findViewById(R.id.tv_text_content);
        editContent = findViewById(R.id.edit_content);
        redDot = findViewById(R.id.red_dot);
        rightText = findViewById(R.id.tv_right_text);
        rightSwitch = findViewById(R.id.right_switch);

        // The XML size is applied to the inner ConstraintLayout, not to this wrapper.
        ViewHelper.setSize(rootLayout, layoutWidth, layoutHeight);

        contentText.setText(text);
        editContent.setVisibility(GONE);
        redDot.setVisibility(GONE);
        rightText.setText("");

        // Only the left icon is hidden here. The switch and right text keep the visibility the
        // layout file gives them.
        setLeftIconVisible(false);

        return this;
    }

    /**
     * Reads the switch's current state. rightSwitch is null until bind has run.
     */
    public boolean isSwitchChecked() {
        return rightSwitch.isChecked();
    }

    /**
     * @param color R.color.xx
     */
    public AwesomeSwitchableOneLineView setBottomDividerColor(@ColorRes int color) {
        // The argument must be an R.color id, because getColor throws Resources.NotFoundException
        // for an unknown id.
        bottomDivider.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    public AwesomeSwitchableOneLineView setBottomDividerColorAttr(int marginLeft,@ColorInt int color) {
        @ColorInt int newColor = AppUtils.INSTANCE.resolveColor(getContext(), marginLeft, color);
        ViewHelper.setLeftMargin(bottomDivider, newColor);
        return this;
    }

    public AwesomeSwitchableOneLineView setRightTextColor(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        rightText.setTextColor(newColor);
        return this;
    }

    public AwesomeSwitchableOneLineView setRightTextColorAttr(int marginRight, @ColorInt int color) {
        @ColorInt int newColor = AppUtils.INSTANCE.resolveColor(getContext(), marginRight, color);
        ViewHelper.setRightMargin(rightText, newColor);
        return this;
    }

    public AwesomeSwitchableOneLineView setContentTextColor(@ColorRes int color) {
        @ColorInt int newColor = getResources().getColor(color);
        contentText.setTextColor(newColor);
        return this;
    }

    /**
     * Gives callers the Switch itself, for example to attach a check-change listener or to set its
     * state.
     */
    public Switch getRightSwitch() {
        return rightSwitch;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed in the if tests.
     */
    public AwesomeSwitchableOneLineView setDividersVisible(Boolean top, Boolean bottom) {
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
     * GONE removes the icon from layout, so it takes no space while hidden.
     */
    public AwesomeSwitchableOneLineView setLeftIconVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        return this;
    }

    public AwesomeSwitchableOneLineView setRightTextVisible(boolean visible) {
        if (visible) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is called as well, so isEnabled on this view matches the children. Disabling the
        // switch also stops it from toggling on touch.
        super.setEnabled(enabled);
        rootLayout.setEnabled(enabled);
        rightSwitch.setEnabled(enabled);
    }
}
