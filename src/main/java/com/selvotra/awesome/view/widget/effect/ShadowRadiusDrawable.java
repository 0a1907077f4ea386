/*
 * Draws a rounded background rectangle with a gradient shadow fading out on all four sides.
 * setBounds records the rectangle and rebuilds everything: createDrawables makes a radial gradient
 * for each corner and a linear gradient for each side, then the two measure methods trace the
 * shadow outline and the background outline shifted by xOffset/yOffset. draw paints the corner
 * pieces and side strips, then fills the shadow outline with the solid shadow color and the
 * background outline on top of it. Most setters change one setting and then rebuild through
 * setBounds with the stored bounds. initColors must run before createDrawables, because the
 * gradients are built from whatever the colors array holds at that moment.
 */
package com.selvotra.awesome.view.widget.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 功能：绘制带圆角背景及四边渐变阴影的Drawable
 */

public class ShadowRadiusDrawable extends Drawable {
    private static final String TAG = "ShadowRadiusDrawable";
    /**
     * ADSORPTION and LINEAR select the fade curve in initColors. ADSORPTION drops to a quarter and
     * then an eighth of the start alpha at the two transition stops. LINEAR drops to 67% and then
     * 33%.
     */
    public static final int ADSORPTION = 0;
    public static final int LINEAR = 1;
    /**
     * This value is the starting size of every side. adjustEdgeSize falls back to it, and when
     * elevation drives the size it is added to elevation, so elevation 8 gives sides of 20.
     */
    private final int defaultShadowSize = 12; //默认阴影大小
    /**
     * When elevationAffectShadowColor is set, initColors uses elevation plus this value as the
     * shadow alpha, so elevation 8 gives alpha 18.
     */
    private final int defaultShadowStartAlpha = 10; //默认阴影开始的alpha
    //卡片抬高高度
    private int elevation = 0; //单位px
    //阴影大小
    private int allShadowSize = -1; //单位px
    private int leftSize = defaultShadowSize;
    private int topSize = defaultShadowSize;
    private int rightSize = defaultShadowSize;
    private int bottomSize = defaultShadowSize;
    //默认阴影颜色
    private int defaultShadowColor = Color.parseColor("#05000000");
    private int defaultBackgroundColor = Color.WHITE;
    /**
     * Every gradient uses these four stops. Index 0 sits at the background edge and index 3 at the
     * outer edge. initColors overwrites the entries in place. Until it first runs, these defaults
     * apply: two stops of the default shadow color, then two fully transparent stops.
     */
    private int[] colors = new int[]{
            defaultShadowColor,
            defaultShadowColor,
            Color.parseColor("#00000000"),
            Color.parseColor("#00000000")
    };
    //阴影颜色 默认并且不elevation不影响阴影颜色的情况下，阴影颜色为固定值
    private int shadowColor = defaultShadowColor;
    private int backgroundColor = defaultBackgroundColor;
    //圆角大小
    private int cornerRadius = 0;
    //elevation影响阴影颜色，值越大，阴影越不透明
    private boolean elevationAffectShadowColor = false;
    //elevation影响阴影大小,值越大，阴影越大
    private boolean elevationAffectShadowSize = false;
    //四个角，每个角的圆角大小
    private int leftTopCornerRadius = 0;
    private int rightTopCornerRadius = 0;
    private int rightBottomCornerRadius = 0;
    private int leftBottomCornerRadius = 0;

    //用于裁剪圆角的Path
    private Path mPath = new Path();

    private Path highVerPath = new Path();

    //内容的Path
    private Path mContentPath = new Path();
    //阴影的Path
    private Path mShadowPath = new Path();

    //绘制圆角的Paint
    private Paint paint = new Paint();
    //绘制背景的背景
    private Paint bgColorPaint = new Paint();
    //绘制阴影Path的画笔
    private Paint bgPaint = new Paint();
    private Paint linePaint = new Paint();
    //擦除画笔
    private Paint erasePaint = new Paint();
    private Paint pathPaint = new Paint();//背景

    //阴影的不透明度，默认为10，全透明为0，全黑为255
    private int shadowAlpha = defaultShadowStartAlpha;
    //渐变过渡点的百分占比，默认0.33f
    float percent = 0.33f;
    //中间背景矩形在此视图中心的X方向位移
    int xOffset = 0;
    //中间背景矩形在此视图中心的Y方向位移
    int yOffset = 0;
    //阴影渐变类型，值为ADSORPTION或LINEAR，默认为ADSORPTION
    private int shadowFluidShape = ADSORPTION;
    //线条属性
    private int strokeWidth = 0;
    private int strokeColor = Color.CYAN;// 默认不透明青色
    private int fillColor;
    private int viewWidth; //控件最新的宽度
    private int viewHeight; //控件最新的 高度
    /**
     * These copies of the last bounds let setters rebuild by calling setBounds(left, top, right,
     * bottom) without a caller supplying them again.
     */
    private int top;
    private int left;
    private int bottom;
    private int right;
    private Shader shader;
    /**
     * A corner gradient is null when that corner's radius works out to 0, and performDraw skips
     * such corners.
     */
    private RadialGradient ltrg;
    private RadialGradient rtrg;
    private RadialGradient rbrg;
    private RadialGradient lbrg;

    private LinearGradient topGradient;
    private LinearGradient rightGradient;
    private LinearGradient bottomGradient;
    private LinearGradient leftGradient;

    /**
     * Only the background color and the elevation-to-alpha link are set here. The shadow stops
     * keep their defaults until initColors is triggered by a color, alpha, shape or elevation
     * setter.
     */
    public ShadowRadiusDrawable(int backgroundColor, boolean elevationAffectShadowColor) {
        this.backgroundColor = backgroundColor;
        this.elevationAffectShadowColor = elevationAffectShadowColor;
        init();
    }

    private void init() {
        //初始化android.graphics.Paint
        paint.setAntiAlias(true);
        paint.setDither(true);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgColorPaint.setAntiAlias(true);
        bgColorPaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        erasePaint.setStrokeWidth(1f);
        erasePaint.setStyle(Paint.Style.STROKE);

        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        pathPaint.setDither(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.WHITE);
    }

    /**
     * Each side is capped at a quarter of its dimension, so opposite sides together take at most
     * half. Example: width 100 caps left and right at 25. Integer division applies. Before any
     * bounds (zero width and height) the sizes are left as they are. The cap overwrites the field,
     * so growing the bounds later does not restore the larger size.
     */
    private void judgeEdge() {
        // With no bounds yet, capping against a zero size would shrink every side to 0, so the
        // sizes are kept until real bounds arrive.
        if (viewWidth == 0 && viewHeight == 0) {
            return;
        }
        //限制左大小不大于宽度四分之一
        if (leftSize > viewWidth / 4) {
            leftSize = viewWidth / 4;
        }
        //限制右大小不大于宽度四分之一
        if (rightSize > viewWidth / 4) {
            rightSize = viewWidth / 4;
        }
        //限制上大小不大于高度四分之一
        if (topSize > viewHeight / 4) {
            topSize = viewHeight / 4;
        }
        //限制下大小不大于高度四分之一
        if (bottomSize > viewHeight / 4) {
            bottomSize = viewHeight / 4;
        }
    }

    /**
     * 创建阴影和背景
     */
    private void createDrawables() {
        judgeEdge();
        //左上角
        int LTradius = Math.min(leftSize + leftTopCornerRadius, topSize + leftTopCornerRadius);
        if (LTradius == 0) { //半径为0，不需要渲染
            ltrg = null;
        } else {//当前角为圆角，径向渲染
            // f places the first transition the same fraction of the shadow band outward as the
            // side strips do. Example: radius 8 with LTradius 20 gives 0.4 + 0.6 × 0.33 = 0.598,
            // and the third stop is 0.598 + 0.402 / 2 = 0.799. The first stop, 0.4, starts the
            // color exactly at the rounded edge of the background. With radius 0 the stops become
            // 0, percent, …, matching the straight sides.
            float f = leftTopCornerRadius / (float) LTradius + (1 - leftTopCornerRadius / (float) LTradius) * percent;
            ltrg = new RadialGradient(left + leftSize + leftTopCornerRadius,
                    top + topSize + leftTopCornerRadius
                                + 0
                    , LTradius, colors,
                    new float[]{leftTopCornerRadius / (float) LTradius, f, f + (1 - f) / 2.0f, 1}, Shader.TileMode.CLAMP);
        }
        //右上角
        int RTradius = Math.min(rightSize + rightTopCornerRadius, topSize + rightTopCornerRadius);
        if (RTradius == 0) {
            rtrg = null;
        } else {
            float f = rightTopCornerRadius / (float) RTradius + (1 - rightTopCornerRadius / (float) RTradius) * percent;
            rtrg = new RadialGradient(right - rightSize - rightTopCornerRadius,
                    top + topSize + rightTopCornerRadius + 0,
                    RTradius, colors, new float[]{rightTopCornerRadius / (float) RTradius, f, f + (1 - f) / 2.0f, 1}, Shader.TileMode.CLAMP);
        }
        //右下角
        int RBradius = Math.min(rightSize + rightBottomCornerRadius, bottomSize + rightBottomCornerRadius);
        if (RBradius == 0) {
            rbrg = null;
        } else {
            float f = rightBottomCornerRadius / (float) RBradius + (1 - rightBottomCornerRadius / (float) RBradius) * percent;
            rbrg = new RadialGradient(right - rightSize - rightBottomCornerRadius,
                    bottom - bottomSize - rightBottomCornerRadius + 0
                    , RBradius, colors, new float[]{rightBottomCornerRadius / (float) RBradius, f, f + (1 - f) / 2.0f, 1}, Shader.TileMode.CLAMP);
        }
        //左下角
        int LBradius = Math.min(leftSize + leftBottomCornerRadius, bottomSize + leftBottomCornerRadius);
        if (LBradius == 0) {
            lbrg = null;
        } else {
            float f = leftBottomCornerRadius / (float) LBradius + (1 - leftBottomCornerRadius / (float) LBradius) * percent;
            lbrg = new RadialGradient(left + leftSize + leftBottomCornerRadius,
                    bottom - bottomSize - leftBottomCornerRadius + 0,
                    LBradius, colors, new float[]{leftBottomCornerRadius / (float) LBradius, f, f + (1 - f) / 2.0f, 1}, Shader.TileMode.CLAMP);
        }
        // The top strip's gradient runs vertically from the background edge (top + topSize) out to
        // top, so colors[0] touches the background. The x coordinates are equal and only fix the
        // direction.
        topGradient = new LinearGradient(left + leftSize + leftTopCornerRadius,
                top + topSize + 0,
                left + leftSize + leftTopCornerRadius,
                top,
                colors, new float[]{0, percent, percent + (1 - percent) / 2.0f, 1.0f}, Shader.TileMode.CLAMP);
        // The right strip fades horizontally from right − rightSize out to right.
        rightGradient = new LinearGradient(right - rightSize + 0,
                top + topSize + rightTopCornerRadius,
                right,
                top + topSize + rightTopCornerRadius,
                colors, new float[]{0, percent, percent + (1 - percent) / 2.0f, 1.0f}, Shader.TileMode.CLAMP);
        // The bottom strip runs from bottom − bottomSize down to bottom, mirroring the top.
        bottomGradient = new LinearGradient(left + leftSize + leftBottomCornerRadius,
                bottom - bottomSize - 0,
                left + leftSize + leftBottomCornerRadius,
                bottom,
                colors, new float[]{0, percent, percent + (1 - percent) / 2.0f, 1.0f}, Shader.TileMode.CLAMP);
        // The left strip runs from left + leftSize back out to left.
        leftGradient = new LinearGradient(left + leftSize + 0,
                top + topSize + leftTopCornerRadius,
                left,
                top + topSize + leftTopCornerRadius,
                colors, new float[]{0, percent, percent + (1 - percent) / 2.0f, 1.0f}, Shader.TileMode.CLAMP);
    }

    /**
     * This traces the background clockwise as a rectangle inset by the four shadow sizes, with a
     * quarter arc at each corner. It starts just right of the top-left arc. Each arc is drawn in a
     * square of side 2 × radius, hugging that corner of the inset rectangle. Every point is
     * shifted by xOffset/yOffset, so the background can move inside its shadow.
     */
    private void measureContentPath() {
        mContentPath.reset();
        mContentPath.moveTo(left + leftTopCornerRadius + leftSize + xOffset, top + topSize + yOffset);
        mContentPath.lineTo(right - rightTopCornerRadius - rightSize + xOffset, top + topSize + yOffset);

        mContentPath.arcTo(new RectF(
                        right - rightTopCornerRadius * 2 - rightSize + xOffset,
                        top + topSize + yOffset,
                        right - rightSize + xOffset,
                        top + rightTopCornerRadius * 2 + topSize + yOffset
                ),
                -90f, 90f);

        mContentPath.lineTo(right - rightSize + xOffset, bottom - rightBottomCornerRadius - bottomSize + yOffset);
        mContentPath.arcTo(
                new RectF(
                        right - rightBottomCornerRadius * 2 - rightSize + xOffset
                        , bottom - rightBottomCornerRadius * 2 - bottomSize + yOffset, right - rightSize + xOffset, bottom - bottomSize + yOffset), 0f, 90f);

        mContentPath.lineTo(left + leftBottomCornerRadius + leftSize + xOffset, bottom - bottomSize + yOffset);

        mContentPath.arcTo(new RectF(
                        left + xOffset + leftSize
                        , bottom - leftBottomCornerRadius * 2 - bottomSize + yOffset,
                        left + leftBottomCornerRadius * 2 + leftSize + xOffset
                        , bottom - bottomSize + yOffset)
                , 90f, 90f);

        mContentPath.lineTo(left + leftSize + xOffset, top + leftTopCornerRadius + topSize + yOffset);

        mContentPath.arcTo(new RectF(
                        left + leftSize + xOffset
                        , top + topSize + yOffset
                        , left + leftTopCornerRadius * 2 + leftSize + xOffset
                        , top + leftTopCornerRadius * 2 + topSize + yOffset),
                180f, 90f);
        mContentPath.close();
    }

    /**
     * This is the same outline as the background but without the offsets. performDraw fills it
     * with the solid shadow color, so when the background is shifted, the strip it uncovers shows
     * shadow instead of a gap.
     */
    private void measureShadowPath() {
        mShadowPath.reset();
        mShadowPath.moveTo(left + leftTopCornerRadius + leftSize, top + topSize);
        mShadowPath.lineTo(right - rightTopCornerRadius - rightSize, top + topSize);
        mShadowPath.arcTo(new RectF(
                        right - rightTopCornerRadius * 2 - rightSize,
                        top + topSize,
                        right - rightSize,
                        top + rightTopCornerRadius * 2 + topSize
                ),
                -90f, 90f);

        mShadowPath.lineTo(right - rightSize, bottom - rightBottomCornerRadius - bottomSize);
        mShadowPath.arcTo(
                new RectF(
                        right - rightBottomCornerRadius * 2 - rightSize
                        , bottom - rightBottomCornerRadius * 2 - bottomSize, right - rightSize, bottom - bottomSize), 0f, 90f);

        mShadowPath.lineTo(left + leftBottomCornerRadius + leftSize, bottom - bottomSize);

        mShadowPath.arcTo(new RectF(
                        left + leftSize
                        , bottom - leftBottomCornerRadius * 2 - bottomSize,
                        left + leftBottomCornerRadius * 2 + leftSize, bottom - bottomSize)
                , 90f, 90f);

        mShadowPath.lineTo(left + leftSize, top + leftTopCornerRadius + topSize);

        mShadowPath.arcTo(new RectF(
                        left + leftSize
                        , top + topSize
                        , left + leftTopCornerRadius * 2 + leftSize, top + leftTopCornerRadius * 2 + topSize),
                180f, 90f);
        mShadowPath.close();
    }


    /**
     * Each corner is drawn inside a save/restore pair. Its clip and scale must not leak into the
     * next piece. The side strips are drawn between corners with no clip, so they span exactly the
     * gap between the two corner boxes on their side.
     */
    private void performDraw(Canvas canvas) {//绘制四个角、四条边的阴影及背景
        //左上角
        int LTradius = Math.min(leftSize + leftTopCornerRadius, topSize + leftTopCornerRadius);
        if (LTradius != 0) {
            canvas.save();//保存当前图层快照
            int LTLeft = left;
            int LTTop = top;
            // The clip box covers the corner square from the outer corner to the arc center, so
            // the circle drawn below is cut to one quadrant.
            canvas.clipRect(LTLeft,
                    LTTop,
                    LTLeft + leftSize + leftTopCornerRadius,
                    LTTop + topSize + leftTopCornerRadius);
            mPath.reset();
            mPath.addCircle(left + leftSize + leftTopCornerRadius,
                    top + topSize + leftTopCornerRadius,
                    leftTopCornerRadius, Path.Direction.CCW);
            // This cuts out the background's own rounded corner, so the gradient is never painted
            // where the content path will cover it.
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            // The scale stretches the circular gradient into an ellipse when the two adjacent
            // sides differ. Example: leftSize 20, topSize 12, radius 8 gives LTradius 20, so the
            // scale is 28/20 = 1.4 horizontally and 20/20 = 1 vertically, about the arc center.
            canvas.scale((leftSize + leftTopCornerRadius) / (float) LTradius,
                    (topSize + leftTopCornerRadius) / (float) LTradius,
                    left + leftSize + leftTopCornerRadius,
                    top + topSize + leftTopCornerRadius);//拉伸到对应宽高
            paint.setShader(ltrg);
            canvas.drawCircle(left + leftSize + leftTopCornerRadius, top + topSize + leftTopCornerRadius, LTradius, paint);
            canvas.restore();
        }
        // The top strip spans from the end of the top-left corner box to the start of the
        // top-right one, over the top shadow band.
        paint.setShader(topGradient);
        canvas.drawRect(left + leftSize + leftTopCornerRadius
                ,
                top,
                right - rightSize - rightTopCornerRadius,
                top + topSize,
                paint);//上方矩形

        //右上角
        int RTradius = Math.min(rightSize + rightTopCornerRadius, topSize + rightTopCornerRadius);
        if (RTradius != 0) {
            canvas.save();
            int RTLeft = right;
            int RTTop = top;
            canvas.clipRect(RTLeft - rightSize - rightTopCornerRadius, RTTop, RTLeft, RTTop + topSize + rightTopCornerRadius);
            mPath.reset();
            mPath.addCircle(right - rightSize - rightTopCornerRadius, top + topSize + rightTopCornerRadius, rightTopCornerRadius, Path.Direction.CCW);
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            // The stretch works the same way as the top-left corner, with rightSize setting the
            // horizontal factor.
            canvas.scale((rightSize + rightTopCornerRadius) / (float) RTradius, (topSize + rightTopCornerRadius) / (float) RTradius, right - rightSize - rightTopCornerRadius, top + topSize + rightTopCornerRadius);//拉伸到对应宽高
            paint.setShader(rtrg);
            canvas.drawCircle(right - rightSize - rightTopCornerRadius, top + topSize + rightTopCornerRadius, RTradius, paint);
            canvas.restore();
        }

        paint.setShader(rightGradient);//右侧矩形
        canvas.drawRect(right - rightSize,
                top + topSize + rightTopCornerRadius
                ,
                right,
                bottom - bottomSize - rightBottomCornerRadius, paint);

        //右下角
        int RBradius = Math.min(rightSize + rightBottomCornerRadius, bottomSize + rightBottomCornerRadius);
        if (RBradius != 0) {
            canvas.save();
            int RBLeft = right;
            int RBBottom = bottom;
            canvas.clipRect(RBLeft - rightSize - rightBottomCornerRadius, RBBottom - bottomSize - rightBottomCornerRadius, right, bottom);
            mPath.reset();
            mPath.addCircle(right - rightSize - rightBottomCornerRadius, bottom - bottomSize - rightBottomCornerRadius, rightBottomCornerRadius, Path.Direction.CCW);
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            // The bottom-right corner stretches by rightSize and bottomSize about its own arc
            // center.
            canvas.scale((rightSize + rightBottomCornerRadius) / (float) RBradius,
                    (bottomSize + rightBottomCornerRadius) / (float) RBradius,
                    right - rightSize - rightBottomCornerRadius,
                    bottom - bottomSize - rightBottomCornerRadius);//拉伸到对应宽高
            paint.setShader(rbrg);
            canvas.drawCircle(right - rightSize - rightBottomCornerRadius,
                    bottom - bottomSize - rightBottomCornerRadius
                    , RBradius, paint);
            canvas.restore();
        }
        paint.setShader(bottomGradient);
        canvas.drawRect(left + leftSize + leftBottomCornerRadius
                ,
                bottom - bottomSize,
                right - rightSize - rightBottomCornerRadius
                , bottom, paint);//下方矩形

        //左下角
        int LBradius = Math.min(leftSize + leftBottomCornerRadius, bottomSize + leftBottomCornerRadius);
        if (LBradius != 0) {
            canvas.save();
            int LBLeft = left;
            int LBBottom = bottom;
            canvas.clipRect(LBLeft, LBBottom - bottomSize - leftBottomCornerRadius,
                    LBLeft + leftSize + leftBottomCornerRadius,
                    LBBottom);
            mPath.reset();
            mPath.addCircle(left + leftSize + leftBottomCornerRadius, bottom - bottomSize - leftBottomCornerRadius, leftBottomCornerRadius, Path.Direction.CCW);
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
            // The bottom-left corner stretches by leftSize and bottomSize about its own arc
            // center.
            canvas.scale((leftSize + leftBottomCornerRadius) / (float) LBradius,
                    (bottomSize + leftBottomCornerRadius) / (float) LBradius,
                    left + leftSize + leftBottomCornerRadius,
                    bottom - bottomSize - leftBottomCornerRadius);//拉伸到对应宽高
            paint.setShader(lbrg);
            canvas.drawCircle(left + leftSize + leftBottomCornerRadius, bottom - bottomSize - leftBottomCornerRadius, LBradius, paint);
            canvas.restore();
        }
        paint.setShader(leftGradient);
        canvas.drawRect(left
                ,
                top + topSize + leftTopCornerRadius
                , left + leftSize, bottom - bottomSize - leftBottomCornerRadius, paint);//左侧矩形
        // The shadow fill comes before the background fill so that the background, painted last,
        // covers it wherever the two overlap.
        bgPaint.setColor(shadowColor);
        canvas.drawPath(mShadowPath, bgPaint);
        bgColorPaint.setColor(backgroundColor);
        canvas.drawPath(mContentPath, bgColorPaint);
    }

    //判断阴影是否正常
    @SuppressWarnings("UnusedReturnValue")
    private boolean adjustEdgeSize() {
        //判断四边阴影是否相等
        boolean b = (leftSize == rightSize && leftSize == bottomSize && leftSize == topSize);
        // If any side differs from the others, all four are reset to the default size. Per-side
        // sizes set one by one therefore last only until the next call through tryToInvalidate.
        // The return value is true when that reset happened.
        if (!b) {
            //如果阴影不正常，都赋值为默认阴影值
            bottomSize = topSize = rightSize = leftSize = defaultShadowSize;
        }
        return !b;
    }

    /**
     * The edge check runs first, so setBounds rebuilds the gradients and paths with the sizes it
     * settles on.
     */
    private void tryToInvalidate() {
        adjustEdgeSize();
        setBounds(left, top, right, bottom);//重建渐变及路径
        invalidateSelf();
    }

    @SuppressWarnings("unused")
    public void setLeftTopCornerRadius(int leftTopCornerRadius) {
        this.leftTopCornerRadius = leftTopCornerRadius;
        // The radius is capped at half the inner width and height. Example: width 200 with 12 per
        // side gives (200 - 24) / 2 = 88. Call this after setBounds, since until then the cap is
        // computed from a zero width and the radius ends at 0.
        this.leftTopCornerRadius = Math.min(this.leftTopCornerRadius, (viewWidth - leftSize - rightSize) / 2);//不能大于中间背景矩形宽度，高度的一半
        // The Math.max stops a negative radius when the shadows leave no inner height. Example:
        // height 100 with 12 per side caps the radius at (100 − 24) / 2 = 38.
        this.leftTopCornerRadius = Math.max(0, Math.min(this.leftTopCornerRadius, (viewHeight - topSize - bottomSize) / 2));

        tryToInvalidate();
    }

    @SuppressWarnings("unused")
    public void setRightTopCornerRadius(int rightTopCornerRadius) {
        this.rightTopCornerRadius = rightTopCornerRadius;
        // The same width and height caps as the top-left corner apply here, measured against the
        // inner rectangle.
        this.rightTopCornerRadius = Math.min(this.rightTopCornerRadius, (viewWidth - leftSize - rightSize) / 2);
        this.rightTopCornerRadius = Math.max(0, Math.min(this.rightTopCornerRadius, (viewHeight - topSize - bottomSize) / 2));
        tryToInvalidate();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setRightBottomCornerRadius(int rightBottomCornerRadius) {
        this.rightBottomCornerRadius = rightBottomCornerRadius;
        // The bottom-right radius is capped at half the inner width, then at half the inner height
        // and at 0.
        this.rightBottomCornerRadius = Math.min(this.rightBottomCornerRadius, (viewWidth - leftSize - rightSize) / 2);
        this.rightBottomCornerRadius = Math.max(0, Math.min(this.rightBottomCornerRadius, (viewHeight - topSize - bottomSize) / 2));
        tryToInvalidate();
    }

    @SuppressWarnings("unused")
    public void setLeftBottomCornerRadius(int leftBottomCornerRadius) {
        this.leftBottomCornerRadius = leftBottomCornerRadius;
        // The bottom-left radius follows the same caps as the other corners.
        this.leftBottomCornerRadius = Math.min(this.leftBottomCornerRadius, (viewWidth - leftSize - rightSize) / 2);
        this.leftBottomCornerRadius = Math.max(0, Math.min(this.leftBottomCornerRadius, (viewHeight - topSize - bottomSize) / 2));
        tryToInvalidate();
    }

    /**
     * The single-side size setters call this, so changing one side drops every rounded corner back
     * to square.
     */
    private void zeroCorner() {
        leftTopCornerRadius = 0;
        rightTopCornerRadius = 0;
        rightBottomCornerRadius = 0;
        leftBottomCornerRadius = 0;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setLeftShadowSize(int leftShadowSize) {
        //取消Elevation影响阴影大小
        elevationAffectShadowSize = false;
        // Nothing is rebuilt here. The new size reaches the gradients and paths at the next
        // setBounds call. The offset is pulled back so the background moves left by at most
        // leftSize.
        this.leftSize = leftShadowSize;
        zeroCorner();//四个圆角清零
        if (xOffset < -leftSize) {
            xOffset = -leftSize;
        }
    }

    @SuppressWarnings("unused")
    public void setRightShadowSize(int rightShadowSize) {
        //取消Elevation影响阴影大小
        elevationAffectShadowSize = false;
        // The offset is capped so the background moves right by at most rightSize.
        this.rightSize = rightShadowSize;
        zeroCorner();
        if (xOffset > rightSize) {
            xOffset = rightSize;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setTopShadowSize(int topShadowSize) {
        //取消Elevation影响阴影大小
        elevationAffectShadowSize = false;
        // The vertical offset is held at or above −topSize.
        this.topSize = topShadowSize;
        zeroCorner();
        if (yOffset < -topSize) {
            yOffset = -topSize;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setBottomShadowSize(int bottomShadowSize) {
        //取消Elevation影响阴影大小
        elevationAffectShadowSize = false;
        // The vertical offset is held at or below bottomSize.
        this.bottomSize = bottomShadowSize;
        zeroCorner();
        if (yOffset > bottomSize) {
            yOffset = bottomSize;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setShadowColor(int shadowColor) {
        // initColors runs first so that createDrawables builds the new gradients from the new
        // stops.
        initColors(shadowColor);
        createDrawables();
    }

    private void initColors(int shadowColor) {
        int r = Color.red(shadowColor);
        int g = Color.green(shadowColor);
        int b = Color.blue(shadowColor);
        // Only the RGB of the argument is kept. The alpha comes from elevation + 10 when elevation
        // drives color, otherwise from shadowAlpha.
        shadowColor = Color.argb(elevationAffectShadowColor ? (elevation + defaultShadowStartAlpha) : shadowAlpha, r, g, b);
        this.shadowColor = shadowColor;
        if (shadowFluidShape == ADSORPTION) {
            //起始点--第一个终点--第二个终点--结束点
            colors[0] = shadowColor;//Shadow的中心色，alpha越大颜色越深
            // Example: alpha 40 under ADSORPTION gives stops of 40, 10, 5 and 0.
            colors[1] = Color.argb((Color.alpha(shadowColor) / 4), r, g, b);//shadow第一个过度点。
            colors[2] = Color.argb((Color.alpha(this.shadowColor) / 8), r, g, b);//shadow第二个过度点
            colors[3] = Color.argb(0, r, g, b);
        } else if (shadowFluidShape == LINEAR) {
            colors[0] = shadowColor;//Shadow的中心色，alpha越大颜色越深
            // Example: alpha 40 under LINEAR gives 40, 26 and 13 (truncated), then 0.
            colors[1] = Color.argb((int) (Color.alpha(shadowColor) * 0.67), r, g, b);//shadow第一个过度点
            colors[2] = Color.argb((int) (Color.alpha(this.shadowColor) * 0.33), r, g, b);//shadow第二个过度点
            colors[3] = Color.argb(0, r, g, b);
        }
    }

    @SuppressWarnings("unused")
    public void setShadowAlpha(int alpha) {
        shadowAlpha = alpha;
        // Passing the current color keeps its RGB, and initColors swaps in the new alpha.
        setShadowColor(shadowColor);
    }

    @SuppressWarnings("unused")
    public void setElevationAffectShadowColor(boolean affected) {
        // The comparison means a repeated call with the same value does no rebuild.
        if (elevationAffectShadowColor != affected) {
            elevationAffectShadowColor = affected;
            initColors(shadowColor);
            createDrawables();
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setElevationAffectShadowSize(boolean affected) {
        if (elevationAffectShadowSize != affected) {
            elevationAffectShadowSize = affected;
            if (elevationAffectShadowSize) {
                // When the link is switched on, all four sides jump to elevation + 12. setBounds
                // then caps them through judgeEdge. Switching it off leaves the sizes as they are.
                leftSize = topSize = rightSize = bottomSize = elevation + defaultShadowSize;
            }
            setBounds(left, top, right, bottom);//重建渐变及路径
            invalidateSelf();
        }
    }

    /**
     * Elevation can change both alpha and size, each only if its flag is set. The bounds are
     * always rebuilt afterwards. Example: elevation 8 with both flags set gives alpha 18 and sides
     * of 20, each capped at a quarter of the width or height.
     */
    public void setElevation(int elevation) {
        this.elevation = elevation;
        //Elevation影响阴影颜色
        if (elevationAffectShadowColor) {
            initColors(shadowColor);
        }
        //Elevation影响阴影大小
        if (elevationAffectShadowSize) {
            leftSize = topSize = rightSize = bottomSize = elevation + defaultShadowSize;
            judgeEdge();
        }
        //重新创建渐变色及路径
        setBounds(left, top, right, bottom);
        invalidateSelf();
    }

    /**
     * All four corners get the value without the per-corner caps. cornerRadius is kept only for
     * getCornerRadius.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius=cornerRadius;
        this.rightBottomCornerRadius = cornerRadius;
        this.rightTopCornerRadius = cornerRadius;
        this.leftBottomCornerRadius = cornerRadius;
        this.leftTopCornerRadius = cornerRadius;
        tryToInvalidate();
    }

    @SuppressWarnings("unused")
    public void setShadowSize(int shadowSize) {
        // While elevation drives the size, the argument is ignored. No rebuild happens here, so
        // the sizes take effect at the next setBounds.
        if (elevationAffectShadowSize) {
            topSize = bottomSize = rightSize = leftSize = elevation + defaultShadowSize;
        } else {
            topSize = bottomSize = rightSize = leftSize = shadowSize;
        }

        // The offsets are re-clamped to the new sizes. Example: xOffset 30 with sides of 12
        // becomes 12, keeping the background inside the bands [−leftSize, rightSize] and
        // [−topSize, bottomSize].
        if (xOffset > rightSize) {
            xOffset = rightSize;
        }
        if (xOffset < -leftSize) {
            xOffset = -leftSize;
        }
        if (yOffset > bottomSize) {
            yOffset = bottomSize;
        }
        if (yOffset < -topSize) {
            yOffset = -topSize;
        }
    }

    @SuppressWarnings("unused")
    public int getCardElevation() {
        return this.elevation;
    }

    @SuppressWarnings("unused")
    public int getLeftShadowSize() {
        return this.leftSize;
    }

    @SuppressWarnings("unused")
    public int getTopShadowSize() {
        return this.topSize;
    }

    @SuppressWarnings("unused")
    public int getRightShadowSize() {
        return this.rightSize;
    }

    @SuppressWarnings("unused")
    public int getBottomShadowSize() {
        return this.bottomSize;
    }

    @SuppressWarnings("unused")
    public int getShadowColor() {
        return this.shadowColor;
    }

    @SuppressWarnings("unused")
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    @SuppressWarnings("unused")
    public boolean isElevationAffectShadowColor() {
        return elevationAffectShadowColor;
    }

    @SuppressWarnings("unused")
    public boolean isElevationAffectShadowSize() {
        return elevationAffectShadowSize;
    }

    @SuppressWarnings("unused")
    public int getLeftTopCornerRadius() {
        return leftTopCornerRadius;
    }

    @SuppressWarnings("unused")
    public int getRightTopCornerRadius() {
        return rightTopCornerRadius;
    }

    @SuppressWarnings("unused")
    public int getRightBottomCornerRadius() {
        return rightBottomCornerRadius;
    }

    @SuppressWarnings("unused")
    public int getLeftBottomCornerRadius() {
        return leftBottomCornerRadius;
    }

    @SuppressWarnings("unused")
    public int getShadowAlpha() {
        return shadowAlpha;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getXOffset() {
        return xOffset;
    }

    /**
     * After clamping, only the gradients are rebuilt. measureContentPath, which applies the offset
     * to the background outline, runs from setBounds.
     */
    public void setXOffset(int xOffset) {
        if (xOffset > rightSize) {
            xOffset = rightSize;
        }
        if (xOffset < -leftSize) {
            xOffset = -leftSize;
        }
        this.xOffset = xOffset;
        createDrawables();//重新创建渐变
    }

    @SuppressWarnings("unused")
    public int getYOffset() {
        return yOffset;
    }

    /**
     * The vertical offset is clamped to [−topSize, bottomSize], with the same rebuild behavior as
     * setXOffset.
     */
    public void setYOffset(int yOffset) {
        if (yOffset > bottomSize) {
            yOffset = bottomSize;
        }
        if (yOffset < -topSize) {
            yOffset = -topSize;
        }
        this.yOffset = yOffset;
        createDrawables();//重新创建渐变
    }

    //设置阴影渐变类型，ShadowRadiusDrawable.ADSORPTION或ShadowRadiusDrawable.LINEAR，其他值忽略
    public void setShadowFluidShape(int shadowFluidShape) {
        if (shadowFluidShape != ADSORPTION && shadowFluidShape != LINEAR) {
            return;
        }
        // The shape is stored before initColors, which reads it to pick the fade curve.
        this.shadowFluidShape = shadowFluidShape;
        initColors(shadowColor);
        createDrawables();//重新创建渐变
    }

    /**
     * Color value 0 has alpha 0, so by default only the shadow is visible and the background fill
     * is transparent.
     */
    public ShadowRadiusDrawable(boolean elevationAffectShadowColor) {
        this(0, elevationAffectShadowColor);
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The bounds are rebuilt with the stored edges, so the gradients and paths are recomputed.
        setBounds(left, top, right, bottom);//重设边界
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // The shadow fades to alpha 0, so the drawable always reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The fields are updated before createDrawables. judgeEdge needs the new width and height,
        // and the paths are measured after it so they use the capped side sizes.
        super.setBounds(left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        createDrawables();
        measureShadowPath();
        measureContentPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing uses only the gradients and paths from the last setBounds, so settings changed
        // without a rebuild do not show here.
        performDraw(canvas);
    }
}
