/*
 * Draws one line of text with a Paint whose alignment is CENTER, so the drawing x is the
 * horizontal middle of the text. onMeasure applies typeface, size and colour to the paint,
 * measures the string and stores textWidth and textHeight. onLayout reads textWidth and the font
 * metrics and turns the gravity flags into an anchor point in textX and textY. onDraw draws the
 * string at that point. The setters that change size, text, typeface or gravity request a new
 * layout so the anchor is recomputed before the next draw, while a colour change only redraws.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selvotra.awesome.view.widget.R;

import app.util.AppUtils;
import app.util.text.StringHelper;

public class AwesomeAlignTextView extends View {
    public Paint                      textPaint;
    public String                     text;
    public               Typeface        typeface;
    public int                           textSize;
    public int                           gravity;
    public float                         textX;
    public float                         textY;
    public int                           textWidth;
    public int                           textHeight;
    public Rect                          textBounds         = new Rect();
    public int                           textColor;
    public int                           viewWidth;
    public int                           viewHeight;
    public              Context            viewContext;
    public              Paint.FontMetrics  fontMetrics;
    /**
     * Pixels in one density-independent pixel, truncated to int; for example, density 2.75 gives
     * 2. onLayout uses it to nudge the top and bottom baselines outward.
     */
    public              int                           dpOnePixel         = 0;
    public       int minWidth;
    public       int minHeight;

    public AwesomeAlignTextView(Context context) {
        this(context, null);
    }

    public AwesomeAlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AwesomeAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dpOnePixel = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.viewContext.getResources()
                                                                                .getDisplayMetrics());

        // Attributes are read only when an AttributeSet exists and the two-argument path passed
        // -1. Otherwise the fields keep their Java defaults, such as textSize 0 and gravity 0, and
        // gravity 0 matches no case in onLayout.
        if (attrs != null && defStyleAttr == -1) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AwesomeAlignTextView, defStyleAttr, 0);
            // Index 0 to 4 selects a built-in typeface. A value of -1 or any other value leaves
            // typeface null, so the paint keeps whatever typeface it already has.
            int type = typedArray.getInt(R.styleable.AwesomeAlignTextView_textTypeface, -1);
            if (type != -1) {
                if (type == 0) typeface = Typeface.DEFAULT;
                else if (type == 1) typeface = Typeface.DEFAULT_BOLD;
                else if (type == 2) typeface = Typeface.SANS_SERIF;
                else if (type == 3) typeface = Typeface.SERIF;
                else if (type == 4) typeface = Typeface.MONOSPACE;
            }
            minWidth = typedArray.getDimensionPixelSize(R.styleable.AwesomeAlignTextView_android_minWidth, 0);
            minHeight = typedArray.getDimensionPixelSize(R.styleable.AwesomeAlignTextView_android_minHeight, 0);
            text = typedArray.getString(R.styleable.AwesomeAlignTextView_android_text);
            // Falls back to 12 pixels, not 12 sp, when textSize is absent.
            textSize = typedArray.getDimensionPixelSize(R.styleable.AwesomeAlignTextView_android_textSize, 12);
            textColor = typedArray.getColor(R.styleable.AwesomeAlignTextView_android_textColor, 0xff000000);
            // 4352 is 0x1100, the horizontal centre flag plus the vertical centre flag, as read by
            // the switch in onLayout.
            gravity = typedArray.getInt(R.styleable.AwesomeAlignTextView_textAlign, 4352);

            typedArray.recycle();
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Paint state is reapplied on every draw because setTextColor only invalidates and never
        // passes through onMeasure.
        if (typeface != null) textPaint.setTypeface(typeface);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // A null text is drawn as an empty string. textX and textY come from the last onLayout, or
        // stay 0 if no layout ran or the gravity matched no case.
        canvas.drawText(text == null ? "" : text, textX, textY, textPaint);

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
        // Metrics are read after onMeasure has already applied the current typeface and size to
        // the same paint.
        fontMetrics = textPaint.getFontMetrics();

        float centerX = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight()) / 2f;
        // With CENTER alignment the x anchor is the middle of the text, so left alignment puts it
        // half the measured width inside the left padding. Integer division drops the half pixel;
        // for example, padding 8 and textWidth 41 give 8 + 20 = 28.
        float centerLeft = getPaddingLeft() + textWidth / 2;
        // Mirror of centerLeft: the middle of the text sits half its width in from the right
        // padding.
        float centerRight = viewWidth - textWidth / 2 -
                getPaddingRight();

        // Top padding moves the vertically centred baseline down, and bottom padding moves it up
        // by the same amount.
        float centerY = StringHelper.divideAndOffset(fontMetrics.descent, fontMetrics.ascent, 2f,
                        viewHeight / 2 -
                                fontMetrics.descent) + getPaddingTop() - getPaddingBottom();
        // Ascent is negative, so -ascent plus top padding puts the tallest glyphs just under the
        // padding; one dp is then taken off to lift the line slightly.
        float startY = -fontMetrics.ascent + getPaddingTop() - dpOnePixel;
        // Places the descent at the bottom padding, then lowers the baseline by one dp.
        float endY = viewHeight - fontMetrics.descent - getPaddingBottom() +
                dpOnePixel;

        // horizontal flags: 0x1 left, 0x10 right, 0x100 center;
        // vertical flags: 0x1000 center, 0x10000 top, 0x100000 bottom
        switch (gravity) {
            // Only these nine exact flag sums are handled, for example 65792 = 0x10100 = top
            // 0x10000 plus centre 0x100. Any other value, including a single flag, leaves textX
            // and textY as they were.
            case 65792: // center, top
                textX = centerX;
                textY = startY;
                break;
            case 4352: // center, center
                textX = centerX;
                textY = centerY;
                break;
            case 1048832: // center, bottom
                textX = centerX;
                textY = endY;
                break;

            case 65552: // right, top
                textX = centerRight;
                textY = startY;
                break;
            case 4112: // right, center
                textX = centerRight;
                textY = centerY;
                break;
            case 1048592: // right, bottom
                textX = centerRight;
                textY = endY;
                break;

            case 65537: // left, top
                textX = centerLeft;
                textY = startY;
                break;
            case 4097: // left, center
                textX = centerLeft;
                textY = centerY;
                break;
            case 1048577: // left, bottom
                textX = centerLeft;
                textY = endY;
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (typeface != null) textPaint.setTypeface(typeface);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        String measured = text == null ? "" : text;
        textPaint.getTextBounds(measured, 0, measured.length(), textBounds);

        fontMetrics = textPaint.getFontMetrics();
        // Line height from ascent to descent, rounded up. It acts as a floor for the measured
        // height even when the glyph bounds of the actual string are shorter.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Advance width, which can differ from textBounds.width() because bounds cover only inked
        // pixels. The larger of the two is used.
        textWidth = (int) Math.ceil(textPaint.measureText(measured));
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            if (widthMode == MeasureSpec.AT_MOST) {
                // AT_MOST takes the larger of the padded glyph bounds and the advance width, caps
                // it at the offered size, then raises it to minWidth, which can exceed the cap.
                // For example, padding 10+10, bounds 50 and advance 52 give 70; a limit of 60 caps
                // that to 60, and a minWidth of 80 lifts it to 80.
                width = Math.max(Math.min(Math.max(getPaddingLeft() + textBounds.width() +
                        getPaddingRight(), textWidth), widthSize), minWidth);
            } else {
                // UNSPECIFIED follows the same rule as AT_MOST without the cap.
                width = Math.max(Math.max(getPaddingLeft() + textBounds.width() +
                        getPaddingRight(),
                        textWidth), minWidth);
            }

        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            if (heightMode == MeasureSpec.AT_MOST) {
                // Height follows the width rules, using textBounds.height(), textHeight and
                // minHeight.
                height = Math.max(Math.min(Math.max(getPaddingTop() + textBounds.height() +
                        getPaddingBottom(), textHeight), heightSize), minHeight);
            } else {
                height = Math.max(Math.max(getPaddingTop() + textBounds.height() +
                        getPaddingBottom(),
                        textHeight), minHeight);
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    /**
     * Only the characters are kept; toString drops any spans.
     */
    public void setText(Spannable s) {
        setText(s.toString());
    }

    public void setTextAlign(int gravity) {
        this.gravity = gravity;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        // Colour does not change the size, so no layout is requested.
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setTextSizeBySp(int textSizeBySp) {
        // The converted value is stored in textSize as pixels, the unit Paint.setTextSize receives
        // in onMeasure and onDraw.
        this.textSize = AppUtils.CollectionUtils.spToPx(viewContext, textSizeBySp);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        this.typeface = tf;
        requestLayout();
        invalidate();
    }

}
