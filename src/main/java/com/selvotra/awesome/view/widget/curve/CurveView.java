/*
 * Draws a filled background shape (a left Bézier curve, a right one, both, or a plain rectangle),
 * then an optional icon and one line of text, and reports taps through a listener. Attributes read
 * in the constructor set colours, sizes and the curve type. onMeasure computes the font metrics
 * that onDraw uses for the text baseline, and onLayout caches the height used to centre icon and
 * text. Each curve is resized with AspectFill into a slot curveWidth pixels wide, the canvas is
 * scaled to that box, and the path is built in 35 by 46 design units from BezierUtils' shared
 * buffers.
 */
package com.selvotra.awesome.view.widget.curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selvotra.awesome.view.widget.R;

public class CurveView
  extends View
{
  public static final String TAG = CurveView.class.getSimpleName();
  public Rect textBounds = new Rect();
  public Paint textPaint;
  public String text;
  public Typeface typeface;
  public int textSize;
  public int textColor;
  
  public int curveBackgroundColor;
  public Drawable iconDrawable;
  public int iconTintColor;
  public int iconMarginLeft;
  public int textMarginLeft;
  public int curveWidth;
  public int contentWidth;
  public int curveType; //1: right curve, 2: left curve, 3: both sides, other: plain rectangle
  public int viewWidth, viewHeight;
  public Paint.FontMetrics fontMetrics;
  public int textWidth, baseWidth, rectLeft, rectRight, startX, endX;
  public float touchDownX, touchDownY, lastTouchX, lastTouchY; //触摸点
  public boolean touchInside; //是否仍视为点击(未超出触摸阈值)，非touchInside状态不会触发OnRootClickListener
  public int touchSlopSquared; //触摸阈值，超出阈值取消点击
  public OnRootClickListener rootClickListener;

  public CurveView(Context context) {
    this(context, null);
  }
  
  /**
   * Without attrs every field keeps its Java default of zero or null, so sizes, widths and colours
   * are all 0; with attrs, dimensions fall back to 12 px, text colour to black and background to
   * white.
   */
  public CurveView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPaint = new Paint();
    textPaint.setAntiAlias(true);

    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop(); //设置 ScaledTouchSlop
    // Squared once here so onTouchEvent can compare squared distances without a square root.
    touchSlopSquared = touchSlop * touchSlop;
    touchInside = false;

    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CurveView, -1, 0);
      // Indices 0 to 4 select the platform typefaces below; -1 (unset) or any other value leaves
      // typeface null and the paint's own default applies.
      int typefaceIndex = array.getInt(R.styleable.CurveView_curveTextTypeface, -1);

      if (typefaceIndex != -1) {
        if (typefaceIndex == 0) {
          this.typeface = Typeface.DEFAULT;
        } else if (typefaceIndex == 1) {
          this.typeface = Typeface.DEFAULT_BOLD;
        } else if (typefaceIndex == 2) {
          this.typeface = Typeface.SANS_SERIF;
        } else if (typefaceIndex == 3) {
          this.typeface = Typeface.SERIF;
        } else if (typefaceIndex == 4) {
          this.typeface = Typeface.MONOSPACE;
        }
      }

      this.text              = array.getString(R.styleable.CurveView_android_text);
      this.textSize          = array.getDimensionPixelSize(R.styleable.CurveView_android_textSize, 12);
      this.textColor         = array.getColor(R.styleable.CurveView_android_textColor, Color.BLACK);
      this.curveBackgroundColor = array.getColor(R.styleable.CurveView_curveBackground, Color.WHITE);
      this.iconDrawable      = array.getDrawable(R.styleable.CurveView_iconDrawable);
      // 0 means no tint, because onDraw only tints when this is non-zero.
      this.iconTintColor     = array.getColor(R.styleable.CurveView_iconDrawableTint, 0);
      this.iconMarginLeft    = array.getDimensionPixelSize(R.styleable.CurveView_iconDrawableMarginLeft, 12);
      this.textMarginLeft   = array.getDimensionPixelSize(R.styleable.CurveView_textMarginLeft, 12);
      this.curveWidth      = array.getDimensionPixelSize(R.styleable.CurveView_curveWidth, 12);
      this.contentWidth      = array.getDimensionPixelSize(R.styleable.CurveView_contentWidth, 12);
      // The default 0 selects the plain rectangle branch in onDraw.
      this.curveType       = array.getInt(R.styleable.CurveView_curveType, 0);
      array.recycle();
    }
  }

  public OnRootClickListener getOnRootClickListener() {
    return rootClickListener;
  }

  public String getText() {
    return text;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    // Left curve: the curve occupies x 0 to curveWidth and its fill extends to the right.
    if (curveType == 2) {
      baseWidth = curveWidth;
      RectF rectF = new RectF(0, 0, baseWidth, getHeight());
      // AspectFill keeps the 35:46 ratio, so the curve matches the view height and may spill past
      // its slot sideways; curveWidth 12 and height 46 give a box from x -11.5 to 23.5.
      BezierUtils.resizeRect(BezierUtils.ResizingBehavior.AspectFill, BezierUtils.CurveBuffers.bounds, rectF, BezierUtils.CurveBuffers.transformedBounds);
      canvas.save();
      canvas.translate(BezierUtils.CurveBuffers.transformedBounds.left, BezierUtils.CurveBuffers.transformedBounds.top);
      // From here path coordinates are design units, so the contentWidth added below is scaled by
      // the same factor as the curve.
      canvas.scale(BezierUtils.CurveBuffers.transformedBounds.width() / 35.0f, BezierUtils.CurveBuffers.transformedBounds.height() / 46.0f);
      BezierUtils.CurveBuffers.scaledBounds.set(0.0f, -0.0f, 35.0f, 46.0f);
      BezierUtils.CurveBuffers.path.reset();
      BezierUtils.CurveBuffers.path.moveTo(35.0f, 0.01f);
      BezierUtils.CurveBuffers.path.cubicTo(31.17f, -0.17f, 27.840000000000003f, 1.4300000000000002f, 25.0f, 4.82f);
      BezierUtils.CurveBuffers.path.cubicTo(20.74f, 9.91f, 18.549999999999997f, 36.27f, 13.06f, 41.160000000000004f);
      BezierUtils.CurveBuffers.path.cubicTo(9.4f, 44.42f, 5.050000000000001f, 46.03f, 0.0f, 46.0f);
      // Extends the shape rightwards by contentWidth design units; without it the path closes
      // straight back to its start.
      if (contentWidth > 0) {
        BezierUtils.CurveBuffers.path.lineTo(35.0f + contentWidth, 46.0f);
        BezierUtils.CurveBuffers.path.lineTo(35.0f + contentWidth, 0.01f);
      }
      BezierUtils.CurveBuffers.path.lineTo(35.0f, 0.01f);
      BezierUtils.CurveBuffers.path.close();
      // The paint is a shared static, so it is reset before use to drop settings left by earlier
      // draws.
      BezierUtils.CurveBuffers.paint.reset();
      BezierUtils.CurveBuffers.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
      BezierUtils.CurveBuffers.path.setFillType(Path.FillType.WINDING);
      BezierUtils.CurveBuffers.paint.setStyle(Paint.Style.FILL);
      BezierUtils.CurveBuffers.paint.setColor(curveBackgroundColor);
      canvas.drawPath(BezierUtils.CurveBuffers.path, BezierUtils.CurveBuffers.paint);
      canvas.restore();
    } else if (curveType == 1) {
      startX = contentWidth;
      endX = curveWidth + startX;
      RectF rectF = new RectF(startX, 0, endX, getHeight());
      BezierUtils.ResizingBehavior resizingBehavior = BezierUtils.ResizingBehavior.AspectFill;

      Paint paint = BezierUtils.MirroredCurveBuffers.paint;
      canvas.save();

      RectF transformedRect = BezierUtils.MirroredCurveBuffers.transformedBounds;
      BezierUtils.resizeRect(resizingBehavior, BezierUtils.MirroredCurveBuffers.bounds, rectF, transformedRect);
      canvas.translate(transformedRect.left, transformedRect.top);
      canvas.scale(transformedRect.width() / 35.0f, transformedRect.height() / 46.0f);
      BezierUtils.MirroredCurveBuffers.scaledBounds.set(0.0f, -0.0f, 35.0f, 46.0f);

      Path path = BezierUtils.MirroredCurveBuffers.path;
      path.reset();
      path.moveTo(0.0f, 0.01f);
      path.cubicTo(3.83f, -0.17f, 7.16f, 1.43f, 10.0f, 4.82f);
      path.cubicTo(14.26f, 9.91f, 16.45f, 36.27f, 21.94f, 41.16f);
      path.cubicTo(25.6f, 44.42f, 29.95f, 46.03f, 35.0f, 46.0f);
      if (contentWidth > 0) {
        // Negative x reaches back toward the view's left edge, again in design units.
        path.lineTo(0.0f - contentWidth, 46.0f);
        path.lineTo(0.0f - contentWidth, 0.01f);
      }
      path.lineTo(0.0f, 0.01f);
      path.close();
      paint.reset();
      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
      path.setFillType(Path.FillType.WINDING);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(curveBackgroundColor);
      canvas.drawPath(path, paint);
      canvas.restore();
    } else if (curveType == 3) {
      baseWidth = curveWidth;
      //左边弯曲内容
      RectF leftRectF = new RectF(0, 0, baseWidth, getHeight());
      //右边弯曲内容
      startX = baseWidth + contentWidth;
      endX = startX + curveWidth;
      RectF rightRectF = new RectF(startX, 0, endX, getHeight());
      BezierUtils.ResizingBehavior resizingBehavior = BezierUtils.ResizingBehavior.AspectFill;
      
      Paint paint = BezierUtils.MirroredCurveBuffers.paint;
      canvas.save();

      //绘右边的弯曲
      RectF mirroredRect = BezierUtils.MirroredCurveBuffers.transformedBounds;
      BezierUtils.resizeRect(resizingBehavior, BezierUtils.MirroredCurveBuffers.bounds, rightRectF, mirroredRect);
      // Path coordinates do not depend on the canvas matrix, and this translate and scale are
      // undone by the restore below before anything is drawn.
      canvas.translate(mirroredRect.left, mirroredRect.top);
      canvas.scale(mirroredRect.width() / 35.0f, mirroredRect.height() / 46.0f);
      BezierUtils.MirroredCurveBuffers.scaledBounds.set(0.0f, -0.0f, 35.0f, 46.0f);
      
      Path mirrorPath = BezierUtils.MirroredCurveBuffers.path;
      mirrorPath.reset();
      mirrorPath.moveTo(0.0f, 0.01f);
      mirrorPath.cubicTo(3.83f, -0.17f, 7.16f, 1.43f, 10.0f, 4.82f);
      mirrorPath.cubicTo(14.26f, 9.91f, 16.45f, 36.27f, 21.94f, 41.16f);
      mirrorPath.cubicTo(25.6f, 44.42f, 29.95f, 46.03f, 35.0f, 46.0f);

      // Closes the mirrored curve along its bottom and left edges, so its fill lies below and left
      // of the curve.
      mirrorPath.lineTo(0.0f, 46.0f);
      mirrorPath.lineTo(0.0f, 0.01f);

      mirrorPath.close();
      // Where the content rectangle ends and the mirrored curve starts, in the left transform's
      // design units; contentWidth 100 and curveWidth 12 give 100 - 144/70 ≈ 97.94.
      float offsetX = (float) contentWidth - leftRectF.width() * leftRectF.width() / 70.0f;
      mirrorPath.offset(offsetX, 0.0f);
      canvas.restore();
      //绘左边的弯曲
      canvas.save();
      RectF normalRect = BezierUtils.CurveBuffers.transformedBounds;
      BezierUtils.resizeRect(resizingBehavior, BezierUtils.CurveBuffers.bounds, leftRectF, normalRect);
      canvas.translate(normalRect.left, normalRect.top);
      canvas.scale(normalRect.width() / 35.0f, normalRect.height() / 46.0f);
      BezierUtils.CurveBuffers.scaledBounds.set(0.0f, -0.0f, 35.0f, 46.0f);
      Path normalPath = BezierUtils.CurveBuffers.path;
      normalPath.reset();
      normalPath.moveTo(35.0f, 0.01f);
      normalPath.cubicTo(31.17f, -0.17f, 27.840000000000003f, 1.4300000000000002f, 25.0f, 4.82f);
      normalPath.cubicTo(20.74f, 9.91f, 18.549999999999997f, 36.27f, 13.06f, 41.160000000000004f);
      normalPath.cubicTo(9.4f, 44.42f, 5.050000000000001f, 46.03f, 0.0f, 46.0f);
      
      normalPath.lineTo(offsetX, 46.0f);
      normalPath.lineTo(offsetX, 0.01f);
      normalPath.lineTo(35.0f, 0.01f);
      
      normalPath.close();
      //将右边的Path添加到左边的Path
      normalPath.addPath(mirrorPath);
      paint.reset();
      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
      // Under even-odd filling, points covered by both subpaths are left unfilled.
      normalPath.setFillType(Path.FillType.EVEN_ODD);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(curveBackgroundColor);
      canvas.drawPath(normalPath, paint);
      canvas.restore();
    } else {
      // textPaint is borrowed to draw the rectangle and is reset again before the text is drawn.
      textPaint.reset();
      textPaint.setAntiAlias(true);
      textPaint.setColor(curveBackgroundColor);
      // baseWidth is set only by the left-curve and both-sides branches, so it is 0 here unless an
      // earlier draw with another curve type set it.
      rectLeft = baseWidth;
      rectRight = rectLeft + contentWidth;
      canvas.drawRect(rectLeft, 0, rectRight, getHeight(), textPaint);
    }

    if (iconDrawable != null) {
      // The icon is drawn at its intrinsic size, iconMarginLeft from the left edge and centred on
      // the height cached in onLayout.
      int imageLeft = iconMarginLeft;
      int imageRight = imageLeft + iconDrawable.getIntrinsicWidth();
      int imageTop = (viewHeight - iconDrawable.getIntrinsicHeight()) / 2;
      int imageBottom = imageTop + iconDrawable.getIntrinsicHeight();
      if (iconTintColor != 0) {
        // The tint stays on the drawable after this, until setIconDrawableTintColor(0) clears it.
        iconDrawable.setTint(iconTintColor);
      }
      iconDrawable.setBounds(imageLeft, imageTop, imageRight, imageBottom);
      iconDrawable.draw(canvas);
    }

    // 画文字
    textPaint.reset();
    textPaint.setAntiAlias(true);

    // Text starts at left padding plus textMarginLeft, regardless of the icon; with ascent -28,
    // descent 7 and height 46 the baseline below is 17.5 + (23 - 7) = 33.5.
    int textLeft = getPaddingLeft() + textMarginLeft;
    // 文字垂直居中的基线
    float textBaseLine = (fontMetrics.descent - fontMetrics.ascent) / 2.0f + (viewHeight / 2 - fontMetrics.descent);

    if (typeface != null) {
      textPaint.setTypeface(this.typeface);
    }

    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    // Null text is drawn as an empty string.
    canvas.drawText(text == null ? "" : text, textLeft, textBaseLine, textPaint);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Cached for onDraw, which centres the icon and the text baseline on viewHeight.
    viewWidth   = getWidth();
    viewHeight  = getHeight();
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Applies the text style here so the metrics below match what onDraw draws with.
    if (typeface != null) {
      textPaint.setTypeface(this.typeface);
    }

    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    // Null text is measured as empty.
    String measuredText = text == null ? "" : text;
    textPaint.getTextBounds(measuredText, 0, measuredText.length(), textBounds);
    // onDraw reads fontMetrics without a null check, so it relies on a measure pass having run
    // first.
    fontMetrics = textPaint.getFontMetrics();
    int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    textWidth = (int) Math.ceil(textPaint.measureText(measuredText));
    int textBoundsWidth = textBounds.width();

    // The view's size still comes from View's default handling of the specs; the text metrics
    // above do not change it.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Masking removes the pointer index bits from the action code.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        // Keeps parents such as scroll containers from taking the gesture while it may still be a
        // click.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchInside = true;
        touchDownX = event.getX();
        touchDownY = event.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        // Offsets are truncated to whole pixels and compared squared; with a slop of 8 (64
        // squared), a move of 6 by 6 gives 72 and cancels the click.
        int dx = (int) (lastTouchX - touchDownX);
        int dy = (int) (lastTouchY - touchDownY);
        int distance = dx * dx + dy * dy;
        if (distance > touchSlopSquared) {
          // Once outside the slop the parent may intercept again, and touchInside stays false
          // until the next down.
          getParent().requestDisallowInterceptTouchEvent(false);
          touchInside = false;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        getParent().requestDisallowInterceptTouchEvent(false);
        // A click fires on release only if the finger never left the slop and the view is enabled.
        if (touchInside && isEnabled()) {
          if (rootClickListener != null) {
            rootClickListener.onRootClick();
          }
        }
        break;
      }
    }

    // Returning true for every event keeps this view receiving the rest of the gesture.
    return true;
  }
  
  public void setCurveBackgroundColor(int curveBackgroundColor) {
    this.curveBackgroundColor = curveBackgroundColor;
    invalidate();
  }
  
  public void setIconDrawableTintColor(int iconTintColor) {
    this.iconTintColor = iconTintColor;
    // Clearing is needed because onDraw skips tinting for 0 and the drawable would otherwise keep
    // the previous tint.
    if (iconTintColor == 0 && iconDrawable != null) {
      iconDrawable.setTintList(null);
    }
    invalidate();
  }

  public void setOnRootClickListener(OnRootClickListener rootClickListener) {
    this.rootClickListener = rootClickListener;
  }

  public void setText(String text) {
    this.text = text;
    // Layout is requested, not just a redraw, because text metrics are recomputed in onMeasure.
    requestLayout();
  }
  
  public void setTextColor(int textColor) {
    this.textColor = textColor;
    invalidate();
  }

  /**
   * Called for a press that onTouchEvent accepts as a click.
   */
  public interface OnRootClickListener {
    void onRootClick();
  }
}
