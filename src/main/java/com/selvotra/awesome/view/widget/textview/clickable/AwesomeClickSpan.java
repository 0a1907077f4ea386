package com.selvotra.awesome.view.widget.textview.clickable;

import android.graphics.Point;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A span that AwesomeLinkMovementMethod reports taps and long presses on, together with the text
 * they hit and, for a long press, where the span lies.
 */
public abstract class AwesomeClickSpan extends ClickableSpan {

    /**
     * Where a long-pressed span lies in the text view's layout: the first line's start (left, top)
     * and stop (right, bottom) points.
     */
    public static class LongClickArea {

        public final Point firstLineStartPoint;

        public final Point firstLineStopPoint;

        public final Point startPoint;

        public final Point stopPoint;

        public LongClickArea(int left, int top, int right, int bottom) {
            firstLineStartPoint = new Point(left, top);
            firstLineStopPoint = new Point(right, bottom);
            startPoint = firstLineStartPoint;
            stopPoint = firstLineStopPoint;
        }
    }

    public abstract void onClick(View view, Spannable buffer);

    public abstract void onLongClick(View view, Spannable buffer, LongClickArea clickArea);
}
