/*
 * Draws the ImageView's current drawable by itself. Each onDraw renders the drawable into a fresh
 * bitmap at its intrinsic size, picks a source rectangle from that bitmap and stretches it over
 * the whole view. The source rectangle is shaped by targetWidth and targetHeight, which the two
 * setters change before asking for a redraw. The superclass drawing is not called, so only this
 * stretched bitmap appears.
 */
package com.selvotra.awesome.view.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AwesomeScaleImageView extends AppCompatImageView {
    public static final String TAG = AwesomeScaleImageView.class.getSimpleName();// 获取类的简单名称可以去掉包名,直接打印类名

    public Bitmap bitmap;//位图
    public int targetWidth;//定义目标宽度
    public int targetHeight;//定义目标高度
    public int viewWidth;//定义视图宽度
    public int viewHeight;//定义视图高度
    public int bitmapWidth;//定义位图宽度
    public int bitmapHeight;//定义位图高度

    public int offsetX = 0;//定义X坐标偏移量
    public int offsetY = 0;//定义Y坐标偏移量
    public Rect srcRect = new Rect();//定义原始的矩形位置
    public Rect dstRect = new Rect();//定义目标矩形位置

    public AwesomeScaleImageView(Context context) {
        super(context);
    }

    public AwesomeScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public AwesomeScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public final void init(Context context) {

    }

    /**
     * 重写View的onDraw方法
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        //构造位图对象
        Bitmap tempBitmap = null;
        Drawable drawable = this.getDrawable();//获取ImageView上的Drawable对象

        //Drawable转化为Bitmap
        try {
            // A drawable with no intrinsic size, such as a color that reports -1, gives no bitmap
            // and nothing is drawn; an OutOfMemoryError during allocation also leaves the bitmap
            // null.
            if (drawable != null && drawable.getIntrinsicWidth() > 0
                    && drawable.getIntrinsicHeight() > 0) {
                tempBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(tempBitmap);
                // The bounds must match the bitmap so the drawable fills it exactly instead of
                // drawing at the bounds it had for the view.
                drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
                drawable.draw(bitmapCanvas);
            }
        } catch (OutOfMemoryError e) {
            //内存不足时不绘制位图
        }
        //获取的位图赋值给成员变量位图
        bitmap = tempBitmap;

        // The destination is always the full view, so the chosen source region is scaled to the
        // view's size without keeping its aspect ratio.
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = viewWidth;
        dstRect.bottom = viewHeight;

        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();

            // Offsets change only when a target is above zero, so setting a target back to 0 keeps
            // the last offset. Example: a bitmap 200 wide with target 300 gives offsetX (300 -
            // 200) / 2 = 50.
            if (targetWidth > 0) {
                offsetX = (targetWidth - bitmapWidth) / 2;
            }
            if (targetHeight > 0) {
                offsetY = (targetHeight - bitmapHeight) / 2;
            }

            // The source trims offset pixels from each side: with offsetX 50 on a 200-wide bitmap,
            // columns 50 to 150 are drawn. A target narrower than the bitmap makes the offset
            // negative, so the source reaches past the bitmap's edges.
            int l = 0 + offsetX;
            int r = bitmapWidth - offsetX;
            int t = 0 + offsetY;
            int b = bitmapHeight - offsetY;

            srcRect.left = l;
            srcRect.right = r;
            srcRect.top = t;
            srcRect.bottom = b;

            /**
             * 借助于Canvas的api，将位图的指定区域绘制到画布的目标区域上
             */
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);

        }
    }

    /**
     * Both setters only store the value and call invalidate, so the new region applies on the next
     * onDraw.
     */
    public void setTargetImageHeight(int targetHeight) {
        this.targetHeight = targetHeight;
        invalidate();
    }

    public void setTargetImageWidth(int targetWidth) {
        this.targetWidth = targetWidth;
        invalidate();
    }
}
