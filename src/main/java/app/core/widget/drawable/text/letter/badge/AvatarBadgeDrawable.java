package app.core.widget.drawable.text.letter.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape (oval or rectangle) filled with one colour, with a short text drawn in its centre: the
 * letter avatars and the member-count badges.
 */
public class AvatarBadgeDrawable extends ShapeDrawable {

    // no fixed size: the drawable takes its bounds
    public static final int DEFAULT_SIZE = -1;
    public static int defaultBorderThickness = 0;

    public final Paint textPaint;
    public final String text;
    public final int width;
    public final int height;
    public final int fontSize;

    public AvatarBadgeDrawable(AvatarBadgeBuilder builder, Object unused) {
        super(builder.shape);
        this.text = builder.text == null ? "" : builder.text;
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        getPaint().setColor(builder.color);
        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        // Without a font size the text takes half the shorter side.
        float size = fontSize < 0 ? Math.min(w, h) / 2f : fontSize;
        textPaint.setTextSize(size);
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * The settings of one drawable; unset fields keep these defaults.
     */
    public static class AvatarBadgeBuilder {
        public int width = DEFAULT_SIZE;
        public int height = DEFAULT_SIZE;
        public int textColor = Color.WHITE;
        public Typeface font = Typeface.DEFAULT;
        public int fontSize = -1;
        public Shape shape = new RectShape();
        public String text = "";
        public int color = Color.GRAY;
        public int borderThickness = defaultBorderThickness;

        public AvatarBadgeBuilder(Object unused) {
        }
    }
}
