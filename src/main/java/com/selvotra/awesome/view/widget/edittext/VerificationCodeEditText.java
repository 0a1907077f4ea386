package com.selvotra.awesome.view.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Timer;

import ui.inputfilter.BlinkTask;
import ui.inputfilter.TextChangeListener;

/**
 * An input for a verification code of a fixed number of figures, drawn as one underlined cell per
 * figure with a blinking cursor in the next empty cell. The listener hears every change
 * (onTextChange) and, once all figures are typed, the whole code (onBeforeTextChange).
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private int figures = 4;

    /**
     * Toggled by the blink task; the cursor is drawn while true.
     */
    public boolean cursorVisible = true;

    private TextChangeListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Timer blinkTimer;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCursorVisible(false);
        setLongClickable(false);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setFigures(figures);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSelection(s.length());
                if (listener != null) {
                    listener.onTextChange(s, start, before, count);
                    if (s.length() == figures) {
                        listener.onBeforeTextChange(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFigures(int count) {
        figures = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        invalidate();
    }

    public void setOnVerificationCodeChangedListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        blinkTimer = new Timer();
        blinkTimer.scheduleAtFixedRate(new BlinkTask(this), 0, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (figures <= 0 || width <= 0) {
            return;
        }
        float cell = (float) width / figures;
        float margin = cell * 0.1f;
        float baseline = getHeight() - getPaddingBottom();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textY = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < figures; i++) {
            float left = getPaddingLeft() + i * cell;
            linePaint.setColor(i < text.length() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left + margin, baseline - linePaint.getStrokeWidth(), left + cell - margin,
                    baseline - linePaint.getStrokeWidth(), linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + cell / 2f, textY, textPaint);
            } else if (i == text.length() && cursorVisible && isFocused()) {
                float x = left + cell / 2f;
                canvas.drawLine(x, textY + metrics.ascent, x, textY + metrics.descent, linePaint);
            }
        }
    }
}
