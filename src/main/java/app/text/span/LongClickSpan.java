/*
 * Abstract clickable span that splits a press into a tap and a long press. LongPressLinkMovement
 * decides which one happened and calls onTapped or onLongPressed instead of onClick. It also
 * passes a LongClickArea measured from the span's characters, so a popup can be placed over the
 * pressed text.
 */
package app.text.span;

import android.graphics.Point;
import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 处理单击、长按事件的span，需要配合自定义的{@link LongPressLinkMovement}事件处理，不然无法达到预期效果
 * @see app.text.span.LongPressLinkMovement
 *
 */
public abstract class LongClickSpan extends NoUnderlineSpan {

    /**
     * 长按触发
     *
     * @param area 长按区域，包含起始/终点坐标，有需要可以用于弹出Popup等,若为多行，仅取第一行坐标位置
     */
    public abstract void onLongPressed(@NonNull View widget, Spannable stext, LongClickArea area);

    /**
     * 单击触发
     */
    public abstract void onTapped(@NonNull View widget, Spannable stext);

    public static class LongClickArea {
        public Point startPoint;
        public Point stopPoint;

        /**
         * Start is the left and top of the span's first character; stop is the right and bottom of
         * the last character on the span's first line.
         */
        public LongClickArea(int left, int top, int right, int bottom) {
            startPoint = new Point(left, top);
            stopPoint = new Point(right, bottom);
        }

        @Override
        public String toString() {
            return new StringBuilder("LongClickArea{").append("\n")
                    .append("\t")
                    .append("firstLineStartPoint")
                    .append("=")
                    .append(startPoint)
                    .append("\n")
                    .append("\t")
                    .append("firstLineStopPoint")
                    .append("=")
                    .append(stopPoint)
                    .append("\n")
                    .append('}').toString();
        }

    }

}
