/*
 * Draws a full-size translucent mask with up to two circular holes punched in it, one on the left
 * and one on the right. onLayout stores the view size and, according to the two align flags, pins
 * the hole centres to the view's edges; onDraw then paints each hole as a circle bitmap inside an
 * offscreen layer and blends the mask bitmap over it with SRC_OUT, so the mask shows only where no
 * circle was painted. The public setters move or resize the left hole alone and invalidate to get
 * a fresh draw.
 */
package com.selvotra.awesome.view.widget.hollow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selvotra.awesome.view.widget.R;

/**
 * 定义一个类似 mask 的视图，露出视线的一个洞，和洞的位置对应的控件显示，mask 不拦截点击事件，可以点到下面的控件
 */
public class CustomHollowView extends View {
    public final static String TAG = CustomHollowView.class.getSimpleName();

    /**
     * 视图宽度
     */
    public int width;
    /**
     * 视图高度
     */
    public int height;

    /**
     * 默认蒙层颜色
     */
    public static final int DEFAULT_MASK_COLOR = Color.argb(100, 200, 0, 0);
    /**
     * 默认洞的颜色
     */
    public static final int DEFAULT_HOLLOW_COLOR = Color.argb(100, 0, 0, 0);

    /**
     * 左边控制洞的 x 坐标 是否相对于父布局的左边确定
     */
    public boolean leftAlignParentLeft = true;
    /**
     * 右边控制洞的 x 坐标 是否相对于父布局的右边确定
     */
    public boolean rightAlignParentRight = true;

    public int maskColor;
    public int hollowColor;
    public int leftHollowX;
    public int leftHollowY;
    public int leftHollowRadius;
    public int rightHollowX;
    public int rightHollowY;
    public int rightHollowRadius;

    /**
     * Side lengths of the square bitmaps holding each circle, set to twice the matching radius by
     * the constructor and, for the left hole, by setHollowRadius.
     */
    public int leftHollowWidth;
    public int leftHollowHeight;
    public int rightHollowWidth;
    public int rightHollowHeight;

    public Paint maskPaint;
    public Paint circlePaint;
    public Paint bitmapPaint;

    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Bitmap leftBitmap;
    public Canvas leftCanvas;
    public Bitmap rightBitmap;
    public Canvas rightCanvas;

    public CustomHollowView(final Context context) {
        this(context, null);
    }

    public CustomHollowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Requests MATCH_PARENT in both directions so the mask spans the parent it is placed in.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);

        // Missing attributes fall back to DEFAULT_MASK_COLOR and DEFAULT_HOLLOW_COLOR, to 0 for
        // positions and radii, and to the field initialisers (true) for the two align flags.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHollowView);
        if (typedArray != null) {
            maskColor = typedArray.getColor(R.styleable.CustomHollowView_customMaskColor, DEFAULT_MASK_COLOR);
            hollowColor = typedArray.getColor(R.styleable.CustomHollowView_customHollowColor, DEFAULT_HOLLOW_COLOR);

            leftHollowX = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_leftHollowX, 0);
            leftHollowY = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_leftHollowY, 0);
            leftHollowRadius = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_leftHollowRadius, 0);

            rightHollowX = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_rightHollowX, 0);
            rightHollowY = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_rightHollowY, 0);
            rightHollowRadius = typedArray.getDimensionPixelSize(R.styleable.CustomHollowView_rightHollowRadius, 0);

            leftAlignParentLeft = typedArray.getBoolean(R.styleable.CustomHollowView_leftHollowAlignParentLeft, leftAlignParentLeft);
            rightAlignParentRight = typedArray.getBoolean(R.styleable.CustomHollowView_rightHollowAlignParentRight, rightAlignParentRight);
            typedArray.recycle();
        }

        // A radius of 0 gives a 0 by 0 bitmap size; onDraw skips that hole, which also keeps
        // Bitmap.createBitmap from being asked for a zero size.
        leftHollowWidth = leftHollowRadius * 2;
        leftHollowHeight = leftHollowRadius * 2;
        rightHollowWidth = rightHollowRadius * 2;
        rightHollowHeight = rightHollowRadius * 2;

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(false);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        width = getWidth();
        height = getHeight();

        int xOffset = width;
        // With width 1080, the left centre becomes x 0 and the right centre x 1080, so only the
        // inner half of each circle falls inside the view; any x set earlier for that side is
        // overwritten.
        if (leftAlignParentLeft) {
            leftHollowX = 0;
        }

        if (rightAlignParentRight) {
            rightHollowX = xOffset;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Relies on onLayout having stored a non-zero size, since Bitmap.createBitmap rejects zero
        // dimensions; all bitmaps are rebuilt on every draw.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskPaint.setColor(maskColor);

        //填充背景
        maskCanvas.drawRect(new RectF(0, 0, width, height), maskPaint);

        if (leftHollowRadius > 0) {
            leftBitmap = Bitmap.createBitmap(leftHollowWidth, leftHollowHeight, Bitmap.Config.ARGB_8888);
            leftCanvas = new Canvas(leftBitmap);
            circlePaint.setColor(hollowColor);
            // The circle is centred in its own square, e.g. radius 50 gives a 100 by 100 bitmap
            // with centre (50, 50).
            leftCanvas.drawCircle(leftHollowWidth / 2, leftHollowHeight / 2, leftHollowRadius, circlePaint);
        } else {
            leftBitmap = null;
        }
        if (rightHollowRadius > 0) {
            rightBitmap = Bitmap.createBitmap(rightHollowWidth, rightHollowHeight, Bitmap.Config.ARGB_8888);
            rightCanvas = new Canvas(rightBitmap);
            circlePaint.setColor(hollowColor);
            rightCanvas.drawCircle(rightHollowWidth / 2, rightHollowHeight / 2, rightHollowRadius, circlePaint);
        }

        //开启离屏图层
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // Circles go into the layer first so they become the destination the mask is cut against;
        // each bitmap's corner is centre minus radius, so centre (0, 300) with radius 50 is drawn
        // at (-50, 250).
        if (leftBitmap != null && !leftBitmap.isRecycled()) {
            canvas.drawBitmap(leftBitmap, leftHollowX - leftHollowRadius, leftHollowY - leftHollowRadius, bitmapPaint);
        }
        if (rightBitmap != null && !rightBitmap.isRecycled()) {
            canvas.drawBitmap(rightBitmap, rightHollowX - rightHollowRadius, rightHollowY - rightHollowRadius, bitmapPaint);
        }

        //设置混合模式
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT keeps the mask's colour and scales its alpha by one minus the circle's alpha, so
        // only the alpha of hollowColor matters: with both defaults at alpha 100, the mask inside
        // a hole drops to about 100 × (1 − 100/255) ≈ 61.
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    public void setHollowColor(final int hollowColor) {
        this.hollowColor = hollowColor;
        invalidate();
    }

    /**
     * Only the left hole is resized; requestLayout reruns onLayout, which resets the left x to 0
     * while leftAlignParentLeft is true.
     */
    public void setHollowRadius(final int hollowRadius) {
        this.leftHollowRadius = hollowRadius;
        this.leftHollowWidth = hollowRadius * 2;
        this.leftHollowHeight = hollowRadius * 2;
        requestLayout();
        invalidate();
    }

    /**
     * Changes the left hole only; while leftAlignParentLeft is true, the next layout pass puts
     * this x back to 0.
     */
    public void setHollowX(final int hollowX) {
        this.leftHollowX = hollowX;
        invalidate();
    }

    /**
     * Y 方向的位置应由使用者控制
     */
    public void setHollowY(final int hollowY) {
        // onLayout never touches either y, so this value holds until it is set again.
        this.leftHollowY = hollowY;
        invalidate();
    }
}
