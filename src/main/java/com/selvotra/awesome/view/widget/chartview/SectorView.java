/*
 * Draws one filled pie wedge in a chosen color. Center, radius, start angle and sweep come from
 * XML attributes at construction or from setters that each call invalidate. onDraw rebuilds the
 * bounding square from the center and radius on every pass. The fields default to radius 100 px,
 * start 0 and sweep 90.
 */
package com.selvotra.awesome.view.widget.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvotra.awesome.view.widget.R;

public class SectorView extends View {

    public int sweepRadius = 100;     //--  扇形半径
    public float startAngle;   // 开始角度
    public float sweepAngle = 90;  // 圆弧角度
    public int centerX;        //--  圆心坐标X
    public int centerY;        //--  圆心坐标Y
    public int sweepColor;     //--  扇形颜色
    /**
     * Square enclosing the circle; reused across draws and refilled in onDraw.
     */
    public RectF bounds = new RectF();

    public SectorView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public SectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public SectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Each attribute falls back to the field's current value, so an absent attribute keeps the
     * field default. Works with null attrs from the one-argument constructor.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SectorView,
                defStyle, 0);
        // Read as a dimension and converted to whole pixels, so dp values are scaled by screen
        // density.
        sweepRadius = a.getDimensionPixelSize(R.styleable.SectorView_sweepRadius, sweepRadius);
        startAngle = a.getFloat(R.styleable.SectorView_startAngle, startAngle);
        sweepAngle = a.getFloat(R.styleable.SectorView_sweepAngle, sweepAngle);
        centerX = a.getDimensionPixelSize(R.styleable.SectorView_centerX, centerX);
        centerY = a.getDimensionPixelSize(R.styleable.SectorView_centerY, centerY);
        // With no color attribute the wedge uses holo blue bright.
        sweepColor = a.getColor(R.styleable.SectorView_sweepColor, getResources().getColor(android.R.color.holo_blue_bright));
        a.recycle();
    }

    public void setSweepRadius(int sweepRadius) {
        this.sweepRadius = sweepRadius;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
        invalidate();
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
        invalidate();
    }

    public void setSweepColor(int sweepColor) {
        this.sweepColor = sweepColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With center (150, 150) and radius 100 the square spans 50 to 250 on both axes; the
        // center is measured from the view's top-left, not its middle.
        bounds.left = centerX - sweepRadius;
        bounds.top= centerY - sweepRadius;
        bounds.right = centerX + sweepRadius;
        bounds.bottom = centerY + sweepRadius;
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sweepColor);
        // Angles are in degrees, 0 at three o'clock and going clockwise; true joins the arc ends
        // to the center to form a wedge. Start 0 and sweep 90 fill the lower-right quarter.
        canvas.drawArc(bounds, startAngle,
                sweepAngle, true, paint);
    }
}
