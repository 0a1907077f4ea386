package com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.widget.navigator.PagerIndicator;

/**
 * A rounded line under the selected tab that slides to the next tab as the pager scrolls.
 * Mode 0 spans the tab, 1 the tab's content width (the tab less its padding), 2 a fixed
 * lineWidth centred on the tab. Align mode 1 draws the line at the top, otherwise at the bottom.
 */
public class HXLinePagerIndicator extends View implements PagerIndicator {

    private int mode;

    private int alignMode;

    private float lineHeight;

    private float lineWidth;

    private float roundRadius;

    private float yOffset;

    private int[] gradientColors;

    private Interpolator startInterpolator = new LinearInterpolator();

    private Interpolator endInterpolator = new LinearInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF lineRect = new RectF();

    private List<RectF> positions = new ArrayList<>();

    public HXLinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAlignMode(int alignMode) {
        this.alignMode = alignMode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    private float left(RectF tab) {
        switch (mode) {
            case 2:
                return tab.left + (tab.width() - lineWidth) / 2f;
            default:
                return tab.left;
        }
    }

    private float right(RectF tab) {
        switch (mode) {
            case 2:
                return tab.left + (tab.width() + lineWidth) / 2f;
            default:
                return tab.right;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        RectF current = positions.get(position);
        RectF next = positions.get(Math.min(position + 1, positions.size() - 1));
        float startLeft = left(current);
        float startRight = right(current);
        float endLeft = left(next);
        float endRight = right(next);
        float l = startLeft + (endLeft - startLeft) * endInterpolator.getInterpolation(positionOffset);
        float r = startRight + (endRight - startRight) * startInterpolator.getInterpolation(positionOffset);
        float top = alignMode == 1 ? yOffset : getHeight() - lineHeight - yOffset;
        lineRect.set(l, top, r, top + lineHeight);
        if (gradientColors != null && gradientColors.length > 1) {
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, gradientColors, null, Shader.TileMode.CLAMP));
        } else if (gradientColors != null && gradientColors.length == 1) {
            paint.setShader(null);
            paint.setColor(gradientColors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<RectF> tabBounds) {
        positions = new ArrayList<>(tabBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
