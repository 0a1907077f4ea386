/*
 * Turns touches on a TextView's clickable spans into taps and long presses, and recolours the
 * HighlightSpans inside a pressed span while the finger is down. ACTION_DOWN stores the span, its
 * on-screen area, the widget and the text in fields, saves and recolours the HighlightSpans, and
 * posts longPressRunnable. ACTION_MOVE cancels the press when the finger leaves the span or its
 * line, or drifts too far. ACTION_UP then calls onTapped, calls onClick, or does nothing.
 * resetSelection undoes a press and also runs on cancel events and when the widget shifts during
 * layout. All press state lives in fields, so an instance tracks one press at a time.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.selvotra.utils.ThreadUtils;

/**
 * 支持长按事件的{@link LinkMovementMethod}，配合{@link LongClickSpan}使用：
 * 单击回调{@link LongClickSpan#onTapped}，长按回调{@link LongClickSpan#onLongPressed}，
 * 其他{@link ClickableSpan}仍调用{@link ClickableSpan#onClick(View) onClick}
 */
public class LongPressLinkMovement
    extends LinkMovementMethod  {

	public static final String TAG = LongPressLinkMovement.class.getSimpleName();

    // gets set to the span in a MotionEvent.ACTION_DOWN
    // and let's us know the span we started on
    public ClickableSpan pressedSpan;

    /**
     * HighlightSpans of the current press, in getSpans order; it starts empty rather than null, so
     * resetSelection's loop is safe before the first press.
     */
    public HighlightSpan[] spans = new HighlightSpan[0];

    /**
     * Colour snapshots taken at ACTION_DOWN, matched by index to spans; resetSelection reads them
     * but never clears them.
     */
    public HighlightSpan[] savedSpans = new HighlightSpan[0];

    /**
     * When false, ACTION_DOWN posts no long-press runnable, so every press that is not cancelled
     * ends as a tap.
     */
    public boolean longPressEnabled = true;
    /**
     * pressedColor and highlightColor are resolved as colour resource IDs through
     * Resources.getColor at ACTION_DOWN. pressedTextColor and defaultTextColor are stored as they
     * are into selectedColorRes. All four must be set before a press lands on a HighlightSpan.
     */
    public int pressedColor;
    public int highlightColor;
    public int pressedTextColor;
    public int defaultTextColor;

    /**
     * Built at each accepted ACTION_DOWN and handed unchanged to onLongPressed.
     */
    public LongClickSpan.LongClickArea pressedArea;

    // the amount of time the user has to hold down
    // before the long press fires
    public static final long longPressTimeout =  ViewConfiguration.getLongPressTimeout();

    /**
     * Bound to the looper of the thread that builds this object, and the long-press runnable runs
     * on that thread, so construct this object on the UI thread.
     */
    public final Handler handler = new Handler();

    // 按下时的坐标
    public float downX, downY;

    /**
     * Set when a press is cancelled by movement, a cancel event, a too-quick repeat or a relayout;
     * ACTION_UP delivers a tap only while it is false.
     */
    public boolean moved;

    // 长按事件是否已触发
    public boolean longPressFired;

    // 上次按下的时间，用于过滤快速连续的按下
    public long lastClickTime;

    // 按下超过longPressTimeout后执行长按
    public Runnable longPressRunnable = new Runnable() {

        @Override
        public void run() {

            // user has been pressing for longer then #longPressTimeout
            longPressFired = true;

            // Uses the widget, text and pressedArea saved at ACTION_DOWN. A plain ClickableSpan
            // gets no callback here, but longPressFired still stops its tap at ACTION_UP.
            if (pressedSpan instanceof LongClickSpan) {
                ((LongClickSpan)pressedSpan).onLongPressed(widget, text, pressedArea);
            }
        }
    };

    /**
     * 字符的坐标范围
     */
    public static class PositionAxis {
        /**
         * left and right are float x positions from the layout. top and bottom are the bounds of
         * the whole line, so every character on one line shares them.
         */
        public float left;
        public float right;
        public int top;
        public int bottom;

        public PositionAxis(float left, float right, int top, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public String toString() {
            return new StringBuilder("PositionAxis{")
                    .append("\n")
                    .append("\t").append("xAxisLeft").append("=").append(left).append("\n")
                    .append("\t").append("xAxisRight").append("=").append(right).append("\n")
                    .append("\t").append("yAxisTop").append("=").append(top).append("\n")
                    .append("\t").append("yAxisBottom").append("=").append(bottom).append("\n")
                    .append('}').toString();
        }

    }

    /**
     * 当前拦截事件的textView
     */
    public View widget;

    //当前按下了span对应的行数
    public int pressedLine;

    /**
     * touch事件范围
     */
    public int touchSlop;

    /**
     * 当前按下的文本
     */
    public Spannable text;

    public LongPressLinkMovement(Context context, TextView widget) {
        // Only the TextView passed here is watched for relayout; touches passed to onTouchEvent
        // for another TextView get no such check.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //监听TextView布局改变，位移超过touchSlop时重置选中状态
        widget.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only shifts of left or top count. A change of size alone, or a shift smaller
                // than touchSlop, keeps the press. text is still null before any press, and
                // resetSelection accepts that.
                if (Math.abs(oldLeft - left) >= touchSlop || Math.abs(oldTop - top) >= touchSlop) {
                    moved = true;
                    resetSelection(text);
                }
            }
        });
    }

    /**
     * 计算指定字符的坐标范围，用于长按popup展示的区域参考
     *
     * @param widget    当前拦截事件的textView
     * @param start     字符的偏移量
     * @return 字符的范围，包含左右x坐标及所在行的上下y坐标
     */
    public final PositionAxis computeAxis(TextView widget, int start) {
        // Needs a laid-out widget and 0 <= start < text length, otherwise the one-character
        // substring throws.
        Layout layout = widget.getLayout();

        //计算起始的区域，x轴取第一个字符开始，包含了字间距
        String startText = widget.getText().toString().substring(start, start + 1);
        int startTextWidth = Math.round(widget.getPaint().measureText(startText));
        float xAxisLeft = layout.getPrimaryHorizontal(start);
        // The right edge adds the character's measured width, rounded, to its secondary position:
        // primary 40, secondary 40 and width 12.4 give left 40 and right 52.
        float xAxisRight = layout.getSecondaryHorizontal(start) + startTextWidth;

        Rect rect = new Rect();
        // The y range comes from the bounds of the character's line, not from the glyph itself.
        int positionLine = layout.getLineForOffset(start);
        layout.getLineBounds(positionLine, rect);
        int yAxisTop = rect.top;
        int yAxisBottom = rect.bottom;

        return new PositionAxis(xAxisLeft, xAxisRight, yAxisTop, yAxisBottom);
    }

    /**
     * 重置TextView点击区域选中的状态
     */
    public final boolean resetSelection(Spannable stext) {
        // stext is null until the first press, so the selection is cleared only when there is
        // text.
        if (stext != null) Selection.removeSelection(stext);

        // Removing the pending runnable here means every cancel path also stops a long press from
        // firing later.
        handler.removeCallbacks(longPressRunnable);

        // 还原按下前保存的样式
        if (savedSpans.length > 0) {
            // Only the six colour fields changed at ACTION_DOWN are copied back. Indexes past the
            // end of savedSpans reuse its last entry: with 2 saved and 3 live spans, spans[2] gets
            // savedSpans[1].
            for (int i = 0; i < spans.length; ++i) {
                spans[i].backgroundColor = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].backgroundColor;
                spans[i].textColor = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].textColor;
                spans[i].selectedColorRes = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].selectedColorRes;
                spans[i].underlineColorRes = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].underlineColorRes;
                spans[i].strikeColorRes = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].strikeColorRes;
                spans[i].rangeColorRes = savedSpans[i < savedSpans.length ? i : savedSpans.length - 1].rangeColorRes;
            }
            // Both paths return false, and no call shown here uses the result.
            return false;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onTouchEvent(TextView widget, Spannable stext, MotionEvent event) {

        int action = event.getAction();

        // A cancel resets the press but is not consumed; it falls through to the superclass, since
        // the branch below handles only up, down and move.
        if (action == MotionEvent.ACTION_CANCEL) {
            moved = true;
            resetSelection(text);
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps the touch into layout coordinates by removing padding and adding scroll: a
            // touch 10 px below the padding in text scrolled by 30 px lands at layout y 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // getLineForVertical clamps, so a touch below the last line still maps to that line;
            // the line-bounds check at ACTION_DOWN then rejects it.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan link[] =
                    stext.getSpans(off, off, ClickableSpan.class);

            HighlightSpan[] hSpans = stext.getSpans(off, off, HighlightSpan.class);

            /**
             * 只检测ClickableSpan,目前没必要处理HighlightSpan点击事件
             */
            if (link.length != 0) {

                // Only the first ClickableSpan at the touched offset is used, and it is looked up
                // again for each event, so at ACTION_UP the tap goes to the span under the finger
                // at that moment.
                ClickableSpan span=link[0];
                int spanStart = stext.getSpanStart(span);
                int spanEnd = stext.getSpanEnd(span);

                if (action == MotionEvent.ACTION_DOWN) {

                    downX = event.getX();
                    downY = event.getY();

                    int l0 = widget.getLeft();
                    int r0 = widget.getRight();
                    int t0 = widget.getTop();
                    int b0 = widget.getBottom();

                    int lineTop = layout.getLineTop(line);
                    int lineBottom = layout.getLineBottom(line);

                    int r1 = widget.getRight();
                    int l1 = widget.getLeft();
                    int lineTop1 = layout.getLineTop(line);
                    int lineBottom1 = layout.getLineBottom(line);

                    //判断是否在指定区域内，超出可点击范围不进行touch响应
                    if (x >= 0 && x <= r1 - l1 && y >= lineTop1 && y <= lineBottom1) {
                        // lastClickTime starts at 0, so the first press always passes. A rejected
                        // press still updates it: with a 500 ms timeout, downs 300 ms apart keep
                        // being dropped until one comes a full timeout after the one before.
                        long premillis = System.currentTimeMillis() - this.lastClickTime;
                        // 距上次按下太近，不响应
                        if (premillis < longPressTimeout) {
                            this.lastClickTime = System.currentTimeMillis();
                            moved = true;
                            return false;
                        } else {
                            premillis = System.currentTimeMillis();
                            this.lastClickTime = premillis;

                            int start = layout.getOffsetToLeftOf(spanStart);
                            int stop = layout.getOffsetToRightOf(spanEnd);

                            int startTop = 0, startLeft = 0, stopBottom = 0, stopRight = 0;

                            // span第一个字符的坐标范围
                            PositionAxis startPositionAxis = computeAxis(widget, spanStart);

                            // span最后一个字符的坐标范围
                            PositionAxis stopPositionAxis = computeAxis(widget, spanEnd - 1);

                            // The start point is the left and top of the span's first character;
                            // the stop point is the right and bottom of its last character.
                            startTop = startPositionAxis.top;
                            startLeft = (int) startPositionAxis.left;
                            stopBottom = stopPositionAxis.bottom;
                            stopRight = (int) stopPositionAxis.right;

                            // span跨行时，终点取第一行最后一个字符
                            if (stopPositionAxis.top > startPositionAxis.top) {
                                PositionAxis lineEndPositionAxis;
                                // When the last character sits lower than the first, the span
                                // wraps. The stop point then moves to the last character of the
                                // first line, for example offset 19 when that line ends at 20.
                                int startLine = layout.getLineForOffset(spanStart);
                                int lineEnd = layout.getLineEnd(startLine);
                                lineEnd--;

                                lineEndPositionAxis = computeAxis(widget, lineEnd);
                                stopRight = (int) lineEndPositionAxis.right;
                                stopBottom = lineEndPositionAxis.bottom;
                            }

                            pressedArea = new LongClickSpan.LongClickArea(
                                    startLeft,
                                    startTop,
                                    stopRight,
                                    stopBottom);

                            // Every HighlightSpan overlapping the clickable span's range is
                            // recoloured, not only the one under the finger.
                            HighlightSpan[] spans = stext.getSpans(spanStart, spanEnd, HighlightSpan.class);

                            int length = spans.length;

                            // This must run before this.spans is replaced: it restores the
                            // previous press's spans from savedSpans and cancels that press's
                            // pending long press.
                            resetSelection(text);
                            this.spans = spans;

                            this.widget = widget;
                            pressedSpan = span;
                            pressedLine = line;

                            text = stext;

                            // The runnable fires after longPressTimeout unless a move, cancel,
                            // relayout or ACTION_UP removes it first.
                            if (longPressEnabled) {

                                // schedule long press runnable
                                handler.postDelayed(
                                        longPressRunnable,
                                        longPressTimeout
                                );
                            }

                            ThreadUtils.isUiThread();

                            widget.requestFocus();

                            // Selects the span's full range, as LinkMovementMethod does for a
                            // pressed link, until resetSelection removes the selection.
                            Selection.setSelection(stext, spanStart, spanEnd);

                            spans = this.spans;
                            int oldLength = spans.length;

                            // 保存原样式，并换成按下时的颜色
                            if (spans.length > 0) {

                                // A new snapshot array is made for each press. It copies every
                                // styling field, though only the colour fields are changed below
                                // and restored later.
                                savedSpans = new HighlightSpan[spans.length];

                                for (int i = 0; i < spans.length; ++i) {

                                    HighlightSpan span0 = spans[i];

                                    savedSpans[i] = new HighlightSpan();

                                    savedSpans[i].backgroundColor = span0.backgroundColor;
                                    savedSpans[i].textColor = span0.textColor;
                                    savedSpans[i].style = span0.style;
                                    savedSpans[i].fillStyle = span0.fillStyle;
                                    savedSpans[i].strokeWidth = span0.strokeWidth;
                                    savedSpans[i].extraSpacing = span0.extraSpacing;
                                    savedSpans[i].cornerRadius = span0.cornerRadius;
                                    savedSpans[i].selectedColorRes = span0.selectedColorRes;
                                    savedSpans[i].underlineColorRes = span0.underlineColorRes;
                                    savedSpans[i].strikeColorRes = span0.strikeColorRes;
                                    savedSpans[i].rangeColorRes = span0.rangeColorRes;
                                    savedSpans[i].horizontalPadding = span0.horizontalPadding;
                                    savedSpans[i].verticalPadding = span0.verticalPadding;

                                    // Background and text colours are looked up from resource IDs;
                                    // the four fields set below take the int values directly.
                                    spans[i].backgroundColor = widget.getContext().getResources().getColor(highlightColor);
                                    spans[i].textColor = widget.getContext().getResources().getColor(pressedColor);

                                    HighlightSpan span1 = spans[i];
                                    // Disabled spans get defaultTextColor instead of
                                    // pressedTextColor.
                                    int selectedColor = span1.enabled ? pressedTextColor : defaultTextColor;
                                    spans[i].selectedColorRes = selectedColor;
                                    span1.underlineColorRes = pressedColor;
                                    span1.strikeColorRes = pressedColor;
                                    span1.rangeColorRes = pressedColor;

                                }
                            }

                            // These flags are cleared only for an accepted press; a too-quick or
                            // out-of-bounds down leaves them as they were.
                            longPressFired = false;
                            moved = false;

                        }
                    } else {
                        return false;
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    int startOffset = layout.getOffsetToLeftOf(spanStart);
                    int stopOffset = layout.getOffsetToRightOf(spanEnd);
                    int endLineCount = layout.getLineCount();

                    int l2 = widget.getLeft();
                    int r2 = widget.getRight();
                    int t2 = widget.getTop();
                    int b2 = widget.getBottom();

                    //long press events already fired, so do nothing
                    if (longPressFired)
                        return true;

                    // Leaving the offsets from just left of spanStart to just right of spanEnd
                    // cancels the press. Moving onto non-clickable text never gets here, because
                    // the outer else branch resets instead.
                    if (off < layout.getOffsetToLeftOf(spanStart)
                            || off > layout.getOffsetToRightOf(spanEnd)) {
                        moved = true;
                        resetSelection(stext);
                        return false;
                    }

                    int lineTop = layout.getLineTop(pressedLine);
                    int lineBottom = layout.getLineBottom(pressedLine);

                    int r3 = widget.getRight();
                    int l3 = widget.getLeft();
                    int lineTop1 = layout.getLineTop(pressedLine);
                    int lineBottom1 = layout.getLineBottom(pressedLine);

                    // The finger must stay within the widget's width and on the line where the
                    // press began. Even there, drifting more than 15 px on either axis from the
                    // down point, in raw event coordinates, cancels the press.
                    if (x >= 0 && x <= r3 - l3 && y >= lineTop1 && y <= lineBottom1) {

                        float xDiff = Math.abs(moveX - downX);
                        float yDiff = Math.abs(moveY - downY);
                        if (xDiff > 15 || yDiff > 15) {
                            moved = true;
                            resetSelection(stext);
                            return false;
                        }
                    } else {
                        moved = true;
                        resetSelection(stext);
                        return false;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // stop long press from happening later
                    handler.removeCallbacks(longPressRunnable);

                    // A tap is delivered only if the long press never fired and nothing cancelled
                    // the press.
                    if (!longPressFired && !moved) {

                        if (span instanceof LongClickSpan) {
                            ((LongClickSpan)span).onTapped(widget, text);

                            // 延迟重置选中状态
                            widget.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs one longPressTimeout after the tap, keeping the pressed
                                    // colours visible for that long.
                                    resetSelection(text);
                                }
                            }, longPressTimeout);
                        } else {
                            // A plain ClickableSpan keeps the usual onClick behaviour and loses
                            // the highlight at once.
                            span.onClick(widget);
                            resetSelection(text);
                        }
                    } else if (longPressFired && !(span instanceof LongClickSpan)) {
                        // A LongClickSpan keeps its highlight while its popup menu shows;
                        // PopupMenu clears it on dismiss.
                        resetSelection(text);
                    }
                }
                // Up, down and move events on a clickable span are consumed here, apart from the
                // early false returns above.
                return true;
            } else {

                // 没有按在可点击的span上，清除选中状态
                resetSelection(stext);
            }

        }

        // Cancel and other actions, and touches that miss every clickable span, fall back to
        // LinkMovementMethod's own handling.
        return super.onTouchEvent(widget, stext, event);
    }
}
