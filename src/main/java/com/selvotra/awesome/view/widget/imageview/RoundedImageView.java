package com.selvotra.awesome.view.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners, each corner with its own radius.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Radii in pixels: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] cornerRadii = new float[4];

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii[0] = topLeft;
        cornerRadii[1] = topRight;
        cornerRadii[2] = bottomRight;
        cornerRadii[3] = bottomLeft;
        invalidate();
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCornerRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    public void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCornerRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{
                cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
