/*
 * Maps a fixed 35 by 46 design box onto a destination rectangle and holds static scratch paints,
 * rectangles and paths for drawing curve shapes. resizeRect gives the box a caller then translates
 * and scales the canvas to. Because the buffers are static, every caller shares and overwrites the
 * same instances.
 */
package com.selvotra.awesome.view.widget.curve;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class BezierUtils {
  public static final int NONE = 0;
  
  public enum ResizingBehavior
  {
    AspectFit, 
    AspectFill, 
    Stretch, 
    Center;

    ResizingBehavior() { }
  }

  /**
   * Writes into result the rectangle, centred on target, that original fills after scaling.
   * Stretch copies target; other modes scale both axes by one factor. Example: original 35x46 into
   * target 0,0,12,46 gives ratios 0.343 and 1, so AspectFill keeps 35x46 centred at x 6, spanning
   * -11.5 to 23.5.
   */
  public static void resizeRect(ResizingBehavior resizingBehavior, RectF original, RectF target, RectF result) {
    if (!original.equals(target) && target != null) {
      if (resizingBehavior == ResizingBehavior.Stretch) {
        result.set(target);
      } else {
        float xRatio = Math.abs(target.width() / original.width());
        float yRatio = Math.abs(target.height() / original.height());
        float scale = 0.0F;
        // Cases 0, 1 and 3 are AspectFit (smaller ratio), AspectFill (larger ratio) and Center
        // (scale 1); Stretch, ordinal 2, was handled above.
        switch (resizingBehavior.ordinal()) {
          case 0:
            scale = Math.min(xRatio, yRatio);
            break;
          case 1:
            scale = Math.max(xRatio, yRatio);
            break;
          case 3:
            scale = 1.0F;
            break;
          default:
            break;
        }

        
        float newWidth = Math.abs(original.width() * scale);
        float newHeight = Math.abs(original.height() * scale);
        result.set(target.centerX() - newWidth / 2.0F, target.centerY() - newHeight / 2.0F, target.centerX() + newWidth / 2.0F, target.centerY() + newHeight / 2.0F);
      }
    } else {
      result.set(original);
    } 
  }


  public static class CurveBuffers {
    public static Paint paint = new Paint();
    public static RectF bounds = new RectF(0.0F, 0.0F, 35.0F, 46.0F);
    public static RectF transformedBounds = new RectF();
    public static RectF scaledBounds = new RectF();
    public static Path path = new Path();
  }

  public static class MirroredCurveBuffers {
    public static Paint paint = new Paint();
    public static RectF bounds = new RectF(0.0F, 0.0F, 35.0F, 46.0F);
    public static RectF transformedBounds = new RectF();
    public static RectF scaledBounds = new RectF();
    public static Path path = new Path();
    public static Path mirrorPath = new Path();
  }
}
