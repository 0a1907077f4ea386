package com.selvotra.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class ViewHelper {

    /**
     * Source-only marker with no allowed values declared, so any int compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIRECTION {
    }

    public static int measureHeight(final View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // (1 << 30) - 1 = 1073741823 is the largest size a MeasureSpec holds, because its top two
        // bits carry the mode. This also overwrites the view's measured size.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    public static int getLocationX(View view){
        int [] ints = new int[2];
        view.getLocationOnScreen(ints);
        return ints[0];
    }

    public static int getLocationY(View view){
        int [] ints = new int[2];
        view.getLocationOnScreen(ints);
        return ints[1];
    }

    public static int measureWidth(final View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // -153 means leave that dimension unchanged; MATCH_PARENT (-1) and WRAP_CONTENT (-2) still
        // apply. Params are reset only on a real change, so setSize(v, -153, 200) on a view
        // already 200 high requests no layout.
        if ((width != -153 && params.width != width)
                || (height != -153 && params.height != height)) {
            if (width != -153 && params.width != width) {
                params.width = width;
            }
            if (height != -153 && params.height != height) {
                params.height = height;
            }
            view.setLayoutParams(params);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        // Throws ClassCastException unless the params are MarginLayoutParams; setLayoutParams
        // makes the change take effect.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // An unchanged margin requests no layout: keyboard listeners call this on every global layout.
        if (mlp.bottomMargin == bottomMargin) return;
        mlp.bottomMargin = bottomMargin;
        view.setLayoutParams(mlp);
    }

    public static void alignToParent(View view, @DIRECTION int direction, int margin) {
        // 1 start, 2 end, 3 top, 4 bottom; anything else falls back to start
        switch (direction) {
            case 1:
                direction = ConstraintSet.START;
                break;
            case 2:
                direction = ConstraintSet.END;
                break;
            case 3:
                direction = ConstraintSet.TOP;
                break;
            case 4:
                direction = ConstraintSet.BOTTOM;
                break;
            default:
                direction = ConstraintSet.START;
                break;
        }
        // Connects the same side of the view and the parent, e.g. 3 pins top to parent top.
        connectConstraint(view, ConstraintSet.PARENT_ID, direction, direction, margin);
    }

    /**
     * The view needs an id and a ConstraintLayout parent: a detached view throws
     * NullPointerException, and any other parent throws RuntimeException. Cloning keeps every
     * existing constraint, so only this one connection changes.
     */
    public static void connectConstraint(View view, int endId, int side, int opposite, int margin) {
        ViewParent parent = view.getParent();
        Objects.requireNonNull(parent, "parent for view must not be null!");
        if (!(parent instanceof ConstraintLayout)) {
            throw new RuntimeException("parent for view must be ConstraintLayout instance!");
        }
        ConstraintLayout layout = (ConstraintLayout) parent;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(view.getId(), side, endId, opposite, margin);
        constraintSet.applyTo(layout);
    }

    public static void setLeftMargin(View view, int leftMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = leftMargin;
        view.setLayoutParams(mlp);
    }

    public static void setRightMargin(View view, int rightMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.rightMargin = rightMargin;
        view.setLayoutParams(mlp);
    }


    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.topMargin = topMargin;
        view.setLayoutParams(mlp);
    }


    public static void setVisible(View view, boolean visibility) {
        // False hides with GONE, so the view also gives up its layout space.
        final int visible = visibility ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height != -153 && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != -153 && params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /**
     * True shows the view, false hides it with GONE.
     */
    public static void updateViewGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    /**
     * True shows the view, false hides it with INVISIBLE, so it keeps its layout space.
     */
    public static void updateViewVisible(View view, boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void updateMarginTop(View view, int topMargin) {
        setTopMargin(view, topMargin);
    }

    public static void updateMarginBottom(View view, int bottomMargin) {
        setBottomMargin(view, bottomMargin);
    }

    public static void updateMarginLeft(View view, int leftMargin) {
        setLeftMargin(view, leftMargin);
    }

    public static void updateMarginRight(View view, int rightMargin) {
        setRightMargin(view, rightMargin);
    }

    public static void setMarginTop(View view, int topMargin) {
        setTopMargin(view, topMargin);
    }

    public static void setMarginBottom(View view, int bottomMargin) {
        setBottomMargin(view, bottomMargin);
    }

    public static void setMarginLeft(View view, int leftMargin) {
        setLeftMargin(view, leftMargin);
    }

    public static void setMarginRight(View view, int rightMargin) {
        setRightMargin(view, rightMargin);
    }

    /**
     * Sets one margin: 1 start, 2 end, 3 top, 4 bottom, as in alignToParent; anything else is start.
     */
    public static void setMargin(View view, @DIRECTION int direction, int margin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (direction) {
            case 2:
                mlp.setMarginEnd(margin);
                break;
            case 3:
                mlp.topMargin = margin;
                break;
            case 4:
                mlp.bottomMargin = margin;
                break;
            default:
                mlp.setMarginStart(margin);
                break;
        }
        view.setLayoutParams(mlp);
    }

    /**
     * Sets one padding: 1 start, 2 end, 3 top, 4 bottom, as in alignToParent; anything else is start.
     */
    public static void setPadding(View view, @DIRECTION int direction, int padding) {
        int start = view.getPaddingStart();
        int top = view.getPaddingTop();
        int end = view.getPaddingEnd();
        int bottom = view.getPaddingBottom();
        switch (direction) {
            case 2:
                end = padding;
                break;
            case 3:
                top = padding;
                break;
            case 4:
                bottom = padding;
                break;
            default:
                start = padding;
                break;
        }
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void updateViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void updateViewWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setViewLayoutParams(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static int getHeight(View view) {
        return view.getHeight();
    }

    public static int getWidth(View view) {
        return view.getWidth();
    }

    public static int getLeftOnScreen(View view) {
        return getLocationX(view);
    }

    public static int getTopOnScreen(View view) {
        return getLocationY(view);
    }

    public static int getCenterX(View view) {
        return getLocationX(view) + view.getWidth() / 2;
    }
}
