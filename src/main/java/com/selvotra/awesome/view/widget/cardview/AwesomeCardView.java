package com.selvotra.awesome.view.widget.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded top corners, each with its own radius.
 */
public class AwesomeCardView extends FrameLayout {

    private float leftTopCornerRadius;

    private float rightTopCornerRadius;

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    public AwesomeCardView(Context context) {
        super(context);
    }

    public AwesomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwesomeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftTopCornerRadius(float radius) {
        leftTopCornerRadius = radius;
        invalidate();
    }

    public void setRightTopCornerRadius(float radius) {
        rightTopCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{
                leftTopCornerRadius, leftTopCornerRadius, rightTopCornerRadius, rightTopCornerRadius,
                0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
