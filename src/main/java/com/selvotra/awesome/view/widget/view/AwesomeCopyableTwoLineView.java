/*
 * A LinearLayout that keeps public references to its row's child views and builds clipboard text
 * from its top and bottom text views. getCopyContent picks topText, bottomText or both according
 * to copyType, and setClipboard hands a string to ClipboardUtils. The static getCopyContentOf and
 * setClipboardOf let other classes reach these private methods. The attribute constructor stores
 * the styleable layout width and height, which default to -1 and -2 when the attributes are
 * absent.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;

import app.util2.ClipboardUtils;

public class AwesomeCopyableTwoLineView extends LinearLayout {

    public interface OnRootClickListener {
    }

    public ConstraintLayout rootLayout;
    public View topDivider;
    public View bottomDivider;
    public ImageView leftIcon;
    public AwesomeAlignTextView topText;
    public AwesomeAlignTextView bottomText;
    public EditText editContent;
    public View redDot;
    public AwesomeAlignTextView rightTextView;
    public ImageView rightIcon;

    public CopyType copyType = CopyType.ALL;

    /**
     * These stay 0 when the view is built without attrs, because only the attribute constructor
     * assigns them.
     */
    public int layoutWidth;
    public int layoutHeight;

    public AwesomeCopyableTwoLineView(Context context) {
        this(context, null);
    }

    public AwesomeCopyableTwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeTwoLineView);

            layoutWidth = mArray.getLayoutDimension(R.styleable.AwesomeTwoLineView_android_layout_width, -1);
            layoutHeight = mArray.getLayoutDimension(R.styleable.AwesomeTwoLineView_android_layout_height, -2);

            mArray.recycle();
        }
    }

    /**
     * Joins the texts with no separator, so with top "Name" and bottom "Tom", ALL gives "NameTom".
     * topText and bottomText are dereferenced, so both must be set before this runs.
     */
    private String getCopyContent() {
        StringBuilder builder = new StringBuilder();
        if (copyType == CopyType.ALL) {
            builder.append(topText.getText());
            builder.append(bottomText.getText());
        } else if (copyType == CopyType.TOP_ONLY) {
            builder.append(topText.getText());
        } else if (copyType == CopyType.BOTTOM_ONLY) {
            builder.append(bottomText.getText());
        }

        return builder.toString();
    }

    private void setClipboard(String content) {
        ClipboardUtils.setText(getContext(), content);
    }

    public ImageView getIvRightIcon() {
        return rightIcon;
    }

    /**
     * Only rootLayout is enabled or disabled, and nothing happens while it is null. Because super
     * is not called, this view's own enabled flag never changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (rootLayout != null) {
            rootLayout.setEnabled(enabled);
        }
    }

    public enum CopyType {
        ALL,
        TOP_ONLY,
        BOTTOM_ONLY
    }

    /**
     * A static bridge to the private getCopyContent, so the same preconditions on the text views
     * apply.
     */
    public static String getCopyContentOf(AwesomeCopyableTwoLineView view) {
        return view.getCopyContent();
    }

    public static void setClipboardOf(AwesomeCopyableTwoLineView view, String content) {
        view.setClipboard(content);
    }
}
