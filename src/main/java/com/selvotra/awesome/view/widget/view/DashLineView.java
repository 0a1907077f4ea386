/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. The
 * constructor reads gap, dash length, thickness, color and orientation from theme-resolved
 * attributes, with defaults of 5px, 5px, 3px, black and 0. It then builds a single Paint carrying
 * a DashPathEffect. onDraw strokes that paint across the full width or full height, and setBgColor
 * swaps the paint color and triggers a redraw.
 */
package com.selvotra.awesome.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.selvotra.awesome.view.widget.R;

public class DashLineView extends View {

  public Paint paint;
  public int orientation;
  public DashLineView(Context context) {
    this(context, null);
  }

  public DashLineView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Resolving through the theme lets the values come from styles too. The one-argument
    // constructor passes null attrs, which leaves every attribute at its default.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.DashLineView, 0, 0);
    int dxGap;
    int dxLength;
    int dxThickness;
    @ColorInt
    int lineColor;
    try {
      dxGap = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashGap, 5);
      dxLength = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashLength, 5);
      dxThickness = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashThickness, 3);
      lineColor = typedArray.getColor(R.styleable.DashLineView_dash_line_color,
          Color.BLACK);

      // 0: 横向，1：纵向
      orientation = typedArray.getInt(R.styleable.DashLineView_dash_orientation,
          0);
    } finally {
      // The finally block recycles the array even if a read throws.
      typedArray.recycle();
    }

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(lineColor);
    paint.setStyle(Style.STROKE);
    paint.setStrokeWidth(dxThickness);
    // The intervals are {length, gap}. With the defaults the stroke is drawn 5px on and 5px off,
    // starting at phase 0 from the line's start.
    paint.setPathEffect(new DashPathEffect(new float[] { dxLength, dxGap }, 0));
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Any value other than 0 draws a vertical line.
    if (orientation == 0) {
      // Half the height: a 10px-high view draws at y=5, and a 3px stroke then spans y=3.5 to 6.5.
      float y = getHeight() * 0.5f;
      canvas.drawLine(0, y, getWidth(), y, paint);
    } else {
      float x = getWidth() * 0.5f;
      canvas.drawLine(x, 0, x, getHeight(), paint);
    }

  }

  /**
   * Changes the dash color held by the paint, not the view background. The argument is used
   * directly as a color int, and invalidate redraws the line with it.
   */
  public void setBgColor(@NonNull int ColorId){
    paint.setColor(ColorId);
    invalidate();
  }
}
