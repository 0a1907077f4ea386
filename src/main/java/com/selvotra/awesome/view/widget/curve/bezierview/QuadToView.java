/*
 * Draws one quadratic Bezier curve that spans the view along one edge. onSizeChanged places the
 * start and end points on the same edge and sets the control point from the size,
 * curveOrientation, isReverse and initialOffset. onDraw then builds a fresh path from these points
 * and draws it stroked or filled. setEventX and setEventY move only the control point and request
 * a redraw, so a caller can bend the curve after layout.
 */
package com.selvotra.awesome.view.widget.curve.bezierview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selvotra.awesome.view.widget.R;

/**
 * Draws a quadratic Bezier curve.
 */

public class QuadToView extends View {
    public static final String TAG = QuadToView.class.getSimpleName();

    /**
     * Start, end and control coordinates are in view pixels; onSizeChanged overwrites all six, so
     * values set earlier are lost on the next resize.
     */
    public int controlX;
    public int controlY;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public Paint paint;
    public boolean isStroke;
    public int strokeWidth;
    public int strokeColor;

    public int fillColor = Color.BLACK;
    /**
     * 0 stands for horizontal
     * 1 stands for vertical
     */
    public int curveOrientation;
    /**
     * When true, the curve's endpoints sit on the top (or left) edge instead of the bottom (or
     * right) edge.
     */
    public boolean isReverse;
    /**
     * The initial offset from one of the boundaries
     */
    public int initialOffset = -1;

    public QuadToView(Context context) {
        this(context, null);
    }

    public QuadToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        // Without attributes the field defaults stay: a filled black curve, strokeWidth 0,
        // orientation 0 and an initialOffset of -1.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QuadToView, -1, 0);
            isStroke = ta.getBoolean(R.styleable.QuadToView_isStroke, false);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.QuadToView_strokeWidth, 2);
            strokeColor = ta.getColor(R.styleable.QuadToView_strokeColor, 0);
            fillColor = ta.getColor(R.styleable.QuadToView_fillColor, Color.BLACK);
            curveOrientation = ta.getInt(R.styleable.QuadToView_curveOrientation, 0);
            isReverse = ta.getBoolean(R.styleable.QuadToView_isReverse, false);
            initialOffset = ta.getDimensionPixelSize(R.styleable.QuadToView_initialOffset, -1);
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each branch sets its own style, so switching isStroke takes effect on the next draw.
        if (isStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
        }
        // The path is rebuilt on each draw from the current fields; in FILL style the open path is
        // closed between end and start, filling the area between the chord and the curve.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Horizontal case: the curve runs from x=0 to x=w with the control point centred, so the
        // curve is symmetric about w/2.
        if (curveOrientation == 0) {
            startX = 0;
            endX = w;
            controlX = 0 + w / 2;
            if (isReverse) {
                startY = 0;
                endY = 0;
                if (initialOffset == -1) {
                    // The curve's apex lies halfway between the endpoints' line and the control
                    // point, so control y=h puts the apex at h/2.
                    controlY = h;
                } else {
                    controlY = initialOffset;
                }

            } else {
                startY = h;
                endY = h;
                if (initialOffset == -1) {
                    // Example with w=200, h=100: start (0,100), end (200,100), control (100,-100);
                    // the apex is at 0.25*100+0.5*(-100)+0.25*100 = 0, touching the top edge.
                    controlY = -h;
                } else {
                    // Example with h=100 and initialOffset=30: control y=70, so the apex rises to
                    // 85, halfway between 100 and 70.
                    controlY = h - initialOffset;
                }
            }
        } else {
            // Vertical case mirrors the horizontal one on the x axis, with endpoints at y=0 and
            // y=h and the control point centred at h/2.
            startY = 0;
            endY = h;
            controlY = 0 + h / 2;
            if (isReverse) {
                startX = 0;
                endX = 0;
                if (initialOffset == -1) {
                    controlX = w;
                } else {
                    controlX = initialOffset;
                }
            } else {
                startX = w;
                endX = w;
                if (initialOffset == -1) {
                    controlX = -w;
                } else {
                    controlX = w - initialOffset;
                }
            }
        }
    }

    /**
     * Only the control point moves; the endpoints keep the values from the last onSizeChanged.
     */
    public void setEventX(int eventX) {
        this.controlX = eventX;
        invalidate();
    }

    public void setEventY(int eventY) {
        this.controlY = eventY;
        invalidate();
    }
}
