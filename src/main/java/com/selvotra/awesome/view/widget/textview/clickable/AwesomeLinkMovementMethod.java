/*
 * Turns taps on clickable text into highlighted clicks and long clicks. On ACTION_DOWN over a
 * ClickableSpan it records the widget, buffer, span, line and long-click box. It saves copies of
 * the RoundedBackgroundSpans in that range, recolors them and posts a delayed long press.
 * ACTION_MOVE cancels the highlight once the finger leaves the span, its line or a 15-pixel
 * radius. ACTION_UP fires onClick unless a long press or cancel came first. removeSelection writes
 * the saved copies back, so setSelection must only run after mRoundedBackgroundSpans is filled,
 * and a layout listener clears everything when the TextView shifts.
 */
package com.selvotra.awesome.view.widget.textview.clickable;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.selvotra.utils.ThreadUtils;

public class AwesomeLinkMovementMethod extends LinkMovementMethod {
    private static final String TAG = AwesomeLinkMovementMethod.class.getSimpleName();
    /**
     * One delay with three uses: how long a press must last to become a long press, the shortest
     * gap between two accepted downs, and how long an AwesomeClickSpan stays highlighted after its
     * click.
     */
    public static final long CLICK_DELAY = ViewConfiguration.getLongPressTimeout();
    /**
     * Raw pixel limits, not scaled by density, compared against how far the finger has drifted
     * from the ACTION_DOWN point in the event's own coordinates.
     */
    public static final long MAX_DISTANCE_X = 15;
    public static final long MAX_DISTANCE_Y = 15;
    //所有的RoundedBackgroundSpans数组
    private RoundedBackgroundSpan[] mRoundedBackgroundSpans = new RoundedBackgroundSpan[0];
    //所有的CopyRoundedBackgroundSpans数组
    private RoundedBackgroundSpan[] mCopyRoundedBackgroundSpans = new RoundedBackgroundSpan[0];
    //可以通过令 mIsLongPressEnabled=false; 取消长按事件
    private boolean mIsLongPressEnabled = true;
    /**
     * Wall-clock time of the last ACTION_DOWN on a link. It is refreshed even when that down is
     * rejected, so a quick burst of taps keeps being rejected until a gap of CLICK_DELAY occurs.
     */
    private long mLastTouchDownTime;
    /**
     * Line touched at ACTION_DOWN; moves are checked against this line's vertical bounds, not the
     * line currently under the finger.
     */
    private int mCurrentLine;
    private boolean mIsScrolling;
    private float mDownX;
    private float mDownY;
    /**
     * Bg and text ids are turned into colors with getColor in setSelection, while the icon ids and
     * the text id are also stored as ids into the spans' color-id fields.
     */
    private int mHighlightBgColorId;
    private int mHighlightTextColorId;
    private int mHighlightIconColorId;
    private int mSpecialHighlightIconColorId;
    /**
     * Scaled touch slop, read only by the layout listener to decide whether the view has shifted
     * enough to drop the highlight.
     */
    private int mTouchSlop;
    /**
     * Widget, buffer and span of the last accepted down, kept for the runnables and for the public
     * removeSelection.
     */
    private View mWidget;
    private Spannable mSpannable;
    private ClickableSpan mCurrentSpan;
    /**
     * Both flags are reset on each accepted down; ACTION_UP clicks only when both are still false.
     */
    private boolean mIsLongPressed;
    private boolean mIsMoved;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that built this
     * object.
     */
    private final Handler mHandler = new Handler();

    /**
     * Runs CLICK_DELAY after an accepted down unless ACTION_UP or removeSelection removes it
     * first. Setting the flag makes later moves return early and makes ACTION_UP skip the click.
     */
    private Runnable mLongPressedRunnable = new Runnable() {
        @Override
        public void run() {
            mIsLongPressed = true;
            Log.d(TAG, "run: 00 mIsLongPressed=" + mIsLongPressed);
            if (mCurrentSpan instanceof AwesomeClickSpan) {
                ((AwesomeClickSpan) mCurrentSpan).onLongClick(mWidget, mSpannable, mLongClickArea);
            }
        }
    };

    /**
     * Box of the pressed span in layout coordinates (padding and scroll not applied), built on
     * each accepted down and passed to onLongClick.
     */
    private AwesomeClickSpan.LongClickArea mLongClickArea;

    /**
     * Posted after an AwesomeClickSpan click so the highlight stays visible briefly; the next
     * accepted down removes it before restoring spans itself.
     */
    private final Runnable mClearSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            removeSelection(mSpannable);
        }
    };

    public AwesomeLinkMovementMethod(Context context, TextView textView) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.v(TAG, "onLayoutChange: top=" + top + " oldTop=" + oldTop + " bottom=" + bottom + " oldBottom=" + oldBottom + " mTouchSlop=" + mTouchSlop);
                // Only left and top are compared, so a pure size change never clears. Example:
                // with slop 8, top moving from 100 to 92 gives 8 >= 8 and clears.
                if (Math.abs(oldLeft - left) >= mTouchSlop || Math.abs(oldTop - top) >= mTouchSlop) {
                    Log.i(TAG, "onLayoutChange: 00==");
                    // Marks the gesture as moved so a later ACTION_UP does not click a span that
                    // has slid from under the finger.
                    mIsMoved = true;
                    removeSelection();
                }
            }
        });
    }

    public void setIsLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    public void setHighlightBgColorId(int bgColorId) {
        mHighlightBgColorId = bgColorId;
    }

    public void setHighlightTextColorId(int textColorId) {
        mHighlightTextColorId = textColorId;
    }

    public void setHighlightIconColorId(int iconColorId) {
        mHighlightIconColorId = iconColorId;
    }

    public void setSpecialHighlightIconColorId(int highlightIconColorId) {
        mSpecialHighlightIconColorId = highlightIconColorId;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // getAction keeps pointer-index bits, so secondary-pointer events never equal the three
        // constants below and go to the superclass.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            removeSelection(buffer);
        }
        // Other actions go to the superclass; ACTION_CANCEL first drops the highlight and long press.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            Log.v(TAG, "onTouchEvent: 0000 mIsScrolling=" + mIsScrolling);

            // When the flag is set, the next down, move or up only resets it, drops the highlight
            // and leaves the event unconsumed.
            if (mIsScrolling) {
                mIsScrolling = false;
                removeSelection(buffer);
                return false;
            }

            // Maps the touch from view coordinates to layout coordinates. Example: event x 50,
            // total left padding 10, scrollX 0 gives x = 40.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            //获取手指所处的行数
            int line = layout.getLineForVertical(y);
            //获取行数中的下标
            int off = layout.getOffsetForHorizontal(line, x);
            //获取行数里的ClickableSpan链接
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            RoundedBackgroundSpan[] roundedBackgroundSpans = buffer.getSpans(off, off, RoundedBackgroundSpan.class);
            Log.v(TAG, "onTouchEvent: 1111 line=" + line + " off=" + off + " link.length=" + link.length + " roundedBackgroundSpans.length=" + roundedBackgroundSpans.length);
            // If several ClickableSpans cover the offset, only the first returned is used; start
            // and stop are its bounds, stop exclusive.
            if (link.length != 0) {
                ClickableSpan currentSpan = link[0];
                int start = buffer.getSpanStart(currentSpan);
                int stop = buffer.getSpanEnd(currentSpan);
                if (action == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    Log.i(TAG, "onTouchEvent: 2222 mDownX=" + mDownX + " mDownY=" + mDownY);
                    Log.d(TAG, "onTouchEvent: 2222 x=" + x + " l=" + widget.getLeft() + " r=" + widget.getRight());
                    Log.d(TAG, "onTouchEvent: 2222 y=" + y + " t=" + widget.getTop() + " b=" + widget.getBottom());
                    Log.d(TAG, "onTouchEvent: 2222 line=" + line + " lineTop=" + layout.getLineTop(line) +
                            " lineBottom=" + layout.getLineBottom(line));
                    Log.w(TAG, "onTouchEvent: 2222 x=" + x + " (widget.getRight() - widget.getLeft())=" + (widget.getRight() - widget.getLeft()) +
                            " y=" + y + " lineTop=" + layout.getLineTop(line) + " lineBottom=" + layout.getLineBottom(line));
                    // getLineForVertical clamps to the nearest line, so this rejects downs outside
                    // the widget width or outside the touched line's own top and bottom. Returning
                    // false leaves the down unconsumed.
                    if (x < 0 || x > widget.getRight() - widget.getLeft() || y < layout.getLineTop(line) || y > layout.getLineBottom(line)) {
                        Log.w(TAG, "onTouchEvent: 22 mIsLongPressed=" + mIsLongPressed);
                        return false;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    Log.v(TAG, "onTouchEvent: 2222 mLastTouchDownTime=" + mLastTouchDownTime + " currentTimeMillis=" + currentTimeMillis);
                    // Example with CLICK_DELAY 400: downs at 0, 300 and 600 ms are accepted,
                    // rejected, rejected, because each is measured from the refreshed stamp (300 <
                    // 400, then 300 < 400).
                    if (currentTimeMillis - mLastTouchDownTime < CLICK_DELAY) {
                        mLastTouchDownTime = System.currentTimeMillis();
                        return false;
                    }
                    mLastTouchDownTime = System.currentTimeMillis();
                    // Restores the previous gesture's spans and drops its delayed clear first.
                    mHandler.removeCallbacks(mClearSelectionRunnable);
                    removeSelection();
                    Log.v(TAG, "onTouchEvent: 2222 left=" + layout.getOffsetToLeftOf(start) + " off=" + off + " right=" + layout.getOffsetToRightOf(stop));
                    // The box runs from the first character to the last one (stop - 1, since stop
                    // is exclusive).
                    PositionAxis startPositionAxis = generatePositionAxis(widget, start);
                    PositionAxis stopPositionAxis = generatePositionAxis(widget, stop -1);

                    int left = (int) startPositionAxis.xAxisLeft;
                    int top = startPositionAxis.yAxisTop;
                    int right = (int) stopPositionAxis.xAxisRight;
                    int bottom = stopPositionAxis.yAxisBottom;
                    Log.w(TAG, "onTouchEvent: 2222 startPositionAxis=" + startPositionAxis +
                            " stopPositionAxis=" + stopPositionAxis);
                    if (stopPositionAxis.yAxisTop > startPositionAxis.yAxisTop) {
                        //如果两个axis.yAxis不相等，证明start和stop点不在同一个line上，声明BG范围，到段尾即可
                        int startLine = layout.getLineForOffset(start);
                        //段尾，一定要-1,否则下一行的起始点就是当前行的末尾+1
                        int startLineEnd = layout.getLineEnd(startLine) - 1;
                        PositionAxis startLinePositionAxis = generatePositionAxis(widget, startLineEnd);
                        right = (int) startLinePositionAxis.xAxisRight;
                        bottom = startLinePositionAxis.yAxisBottom;
                        Log.e(TAG, "onTouchEvent: 2222 start=" + start + " startLine=" + startLine + " lineEnd=" + startLineEnd +
                                " lineEndPositionAxis=" + startLinePositionAxis);
                    }
                    // For a span wrapping onto later lines, right and bottom were replaced above,
                    // so the box covers only the part on the first line.
                    mLongClickArea = new AwesomeClickSpan.LongClickArea(left, top, right, bottom);
                    // Must be collected before setSelection, which saves copies of exactly this
                    // array and then recolors it.
                    mRoundedBackgroundSpans = buffer.getSpans(start, stop, RoundedBackgroundSpan.class);
                    Log.w(TAG, "onTouchEvent: 2222 start=" + start + " stop=" + stop + " mRoundedBackgroundSpans.length=" + mRoundedBackgroundSpans.length);
                    mWidget = widget;
                    mCurrentSpan = currentSpan;
                    mCurrentLine = line;
                    mSpannable = buffer;
                    Log.v(TAG, "onTouchEvent: 2222 mIsLongPressEnabled=" + mIsLongPressEnabled);
                    if (mIsLongPressEnabled) {
                        mHandler.postDelayed(mLongPressedRunnable, CLICK_DELAY);
                    }
                    Log.w(TAG, "onTouchEvent: 2222 getThreadInfo=" + ThreadUtils.getThreadInfo());
                    // setSelection recolors the spans; the flags are reset afterwards so they
                    // describe only this new gesture.
                    setSelection(widget, buffer, start, stop);
                    mIsLongPressed = false;
                    mIsMoved = false;
                    // Consuming the down is what makes the following move and up events reach this
                    // method.
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    Log.i(TAG, "onTouchEvent: 2233 moveX=" + moveX + " moveY=" + moveY);
                    Log.d(TAG, "onTouchEvent: 2233 left=" + layout.getOffsetToLeftOf(start) + " off=" + off + " right=" + layout.getOffsetToRightOf(stop));
                    Log.d(TAG, "onTouchEvent: 2233 line=" + line + " totalLine=" + layout.getLineCount());
                    Log.d(TAG, "onTouchEvent: 2233 x=" + x + " l=" + widget.getLeft() + " r=" + widget.getRight());
                    Log.d(TAG, "onTouchEvent: 2233 y=" + y + " t=" + widget.getTop() + " b=" + widget.getBottom());
                    Log.d(TAG, "onTouchEvent: 2233 mIsLongPressed=" + mIsLongPressed);
                    Log.v(TAG, "onTouchEvent: 2233 mIsLongPressEnabled=" + mIsLongPressEnabled);
                    // After a long press, moves are swallowed and the highlight is kept until
                    // something else clears it.
                    if (mIsLongPressed) return true;
                    // getOffsetToLeftOf and getOffsetToRightOf go one cursor step past each edge.
                    // Example: span 10..15 gives limits 9 and 16, so off 8 cancels but off 16 does
                    // not.
                    if (off < layout.getOffsetToLeftOf(start) || off > layout.getOffsetToRightOf(stop)) {
                        Log.w(TAG, "onTouchEvent: 33 mIsLongPressed=" + mIsLongPressed);
                        mIsMoved = true;
                        // removeSelection returns false, so the move is not consumed; mIsMoved
                        // makes the following ACTION_UP return without clicking.
                        return removeSelection(buffer);
                    }
                    Log.d(TAG, "onTouchEvent: 2233 mCurrentLine=" + mCurrentLine + " lineTop=" + layout.getLineTop(mCurrentLine) + " lineBottom=" + layout.getLineBottom(mCurrentLine));
                    Log.w(TAG, "onTouchEvent: 2233 x=" + x + " (widget.getRight() - widget.getLeft())=" + (widget.getRight() - widget.getLeft()) +
                            " y=" + y + " lineTop=" + layout.getLineTop(mCurrentLine) + " lineBottom=" + layout.getLineBottom(mCurrentLine));
                    // Vertical bounds come from the line pressed at ACTION_DOWN, so sliding onto a
                    // neighbouring line cancels even inside the same span.
                    if (x < 0 || x > widget.getRight() - widget.getLeft()|| y < layout.getLineTop(mCurrentLine) || y > layout.getLineBottom(mCurrentLine)) {
                        Log.w(TAG, "onTouchEvent: 44 mIsLongPressed=" + mIsLongPressed);
                        mIsMoved = true;
                        return removeSelection(buffer);
                    }
                    float deltaX = Math.abs(moveX - mDownX);
                    float deltaY = Math.abs(moveY - mDownY);
                    Log.e(TAG, "onTouchEvent: 2233 deltaX=" + deltaX + " deltaY=" + deltaY + " mTouchSlop=" + mTouchSlop);
                    // Example: down at x 100, move to x 116 gives deltaX 16 > 15 and cancels; 115
                    // still passes.
                    if (deltaX > MAX_DISTANCE_X || deltaY > MAX_DISTANCE_Y) {
                        Log.w(TAG, "onTouchEvent: 55 mIsLongPressed=" + mIsLongPressed);
                        mIsMoved = true;
                        return removeSelection(buffer);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Reached only when the up lands on a link; an up elsewhere takes the branch
                    // at the bottom, which clears the highlight instead.
                    mHandler.removeCallbacks(mLongPressedRunnable);
                    Log.d(TAG, "onTouchEvent: 2244 mIsLongPressed=" + mIsLongPressed + " mIsMoved=" + mIsMoved);
                    // The up is still consumed so the superclass does not treat it as a click;
                    // after a long press the highlight stays until the next down, a cancel or a
                    // layout shift.
                    if (mIsLongPressed || mIsMoved) {
                        return true;
                    }
                    // Only AwesomeClickSpan gets the buffer and a scheduled clear; a plain
                    // ClickableSpan keeps its highlight until the next touch that clears it.
                    if (currentSpan instanceof AwesomeClickSpan) {
                        Log.d(TAG, "onTouchEvent: 2244 00==");
                        ((AwesomeClickSpan) currentSpan).onClick(widget, mSpannable);
                        mHandler.postDelayed(mClearSelectionRunnable, CLICK_DELAY);
                    } else {
                        Log.d(TAG, "onTouchEvent: 2244 11==");
                        currentSpan.onClick(widget);
                    }
                }
                return true;
            } else {
                Log.i(TAG, "onTouchEvent: 66 mIsLongPressed=" + mIsLongPressed);
                // A touch on text with no ClickableSpan drops any highlight, then falls through to
                // LinkMovementMethod's own handling.
                removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Builds a fresh span holding the values removeSelection writes back, plus stroke, style,
     * radius and padding fields that setSelection leaves alone.
     */
    private RoundedBackgroundSpan copyRoundedBackgroundSpan(RoundedBackgroundSpan roundedBackgroundSpan) {
        RoundedBackgroundSpan copyRoundedBackgroundSpan = new RoundedBackgroundSpan();
        copyRoundedBackgroundSpan.mBgColor = roundedBackgroundSpan.mBgColor;
        copyRoundedBackgroundSpan.mTextColor = roundedBackgroundSpan.mTextColor;
        copyRoundedBackgroundSpan.mBgStyle = roundedBackgroundSpan.mBgStyle;
        copyRoundedBackgroundSpan.mTextStyle = roundedBackgroundSpan.mTextStyle;

        copyRoundedBackgroundSpan.mBgStrokeWidth = roundedBackgroundSpan.mBgStrokeWidth;
        copyRoundedBackgroundSpan.mTextStrokeWidth = roundedBackgroundSpan.mTextStrokeWidth;


        copyRoundedBackgroundSpan.mRadius = roundedBackgroundSpan.mRadius;
        copyRoundedBackgroundSpan.mIconColorId = roundedBackgroundSpan.mIconColorId;
        copyRoundedBackgroundSpan.mUnderlineColorId = roundedBackgroundSpan.mUnderlineColorId;
        copyRoundedBackgroundSpan.mStrikethroughColorId = roundedBackgroundSpan.mStrikethroughColorId;
        copyRoundedBackgroundSpan.mMatchTextColorId = roundedBackgroundSpan.mMatchTextColorId;

        copyRoundedBackgroundSpan.mHorizontalPadding = roundedBackgroundSpan.mHorizontalPadding;
        copyRoundedBackgroundSpan.mVerticalPadding = roundedBackgroundSpan.mVerticalPadding;
        return copyRoundedBackgroundSpan;
    }

    /**
     * For each span in mRoundedBackgroundSpans, a copy is stored at the same index in
     * mCopyRoundedBackgroundSpans before the live span is recolored. When the array is empty, the
     * previous copy array is left as it is.
     */
    public void setSelection(TextView widget, Spannable buffer, int start, int end) {
        widget.requestFocus();
        Selection.setSelection(buffer, start, end);
        Log.w(TAG, "setSelection: mRoundedBackgroundSpans.length=" + mRoundedBackgroundSpans.length);
        if (mRoundedBackgroundSpans.length > 0) {
            mCopyRoundedBackgroundSpans = new RoundedBackgroundSpan[mRoundedBackgroundSpans.length];
            for (int i = 0; i < mRoundedBackgroundSpans.length; i++) {
                RoundedBackgroundSpan roundedBackgroundSpan = mRoundedBackgroundSpans[i];
                mCopyRoundedBackgroundSpans[i] = copyRoundedBackgroundSpan(roundedBackgroundSpan);
                //BG
                roundedBackgroundSpan.mBgColor = widget.getContext().getResources().getColor(mHighlightBgColorId);
                roundedBackgroundSpan.mTextColor = widget.getContext().getResources().getColor(mHighlightTextColorId);
                // Spans flagged mIsIconSpecial take the special icon id instead of the ordinary
                // one.
                roundedBackgroundSpan.mIconColorId = roundedBackgroundSpan.mIsIconSpecial ? mSpecialHighlightIconColorId : mHighlightIconColorId;
                roundedBackgroundSpan.mUnderlineColorId = mHighlightTextColorId;
                roundedBackgroundSpan.mStrikethroughColorId = mHighlightTextColorId;
                roundedBackgroundSpan.mMatchTextColorId = mHighlightTextColorId;
            }
        }
    }

    /**
     * Uses the buffer from the last accepted down; before any down that buffer is null and only
     * the pending long press is removed.
     */
    public void removeSelection() {
        removeSelection(mSpannable);
    }

    /**
     * Always returns false so onTouchEvent can return its result and leave the event unconsumed.
     * Writing back the same saved values twice gives the same result, so repeated calls do no
     * harm.
     */
    private boolean removeSelection(Spannable buffer) {
        if (buffer != null) {
            Log.v(TAG, "removeSelection: 00==");
            Selection.removeSelection(buffer);
        }
        mHandler.removeCallbacks(mLongPressedRunnable);
        Log.w(TAG, "removeSelection: mRoundedBackgroundSpans.length=" + mRoundedBackgroundSpans.length);
        Log.w(TAG, "removeSelection: mCopyRoundedBackgroundSpans.length=" + mCopyRoundedBackgroundSpans.length);
        // Example: three live spans and two copies restore spans 0 and 1 from copies 0 and 1, and
        // span 2 from copy 1.
        if (mCopyRoundedBackgroundSpans.length > 0) {
            for (int i = 0; i < mRoundedBackgroundSpans.length; i++) {
                RoundedBackgroundSpan currentRoundedBackgroundSpan = mRoundedBackgroundSpans[i];
                //使用i和mCopyRoundedBackgroundSpans.length-1中较小的值作为数组下标索引
                //就算可点击文字两种颜色不一样，也不会出现复原时数据错乱
                RoundedBackgroundSpan roundedBackgroundSpan = mCopyRoundedBackgroundSpans[i < mCopyRoundedBackgroundSpans.length ? i : mCopyRoundedBackgroundSpans.length - 1];
                currentRoundedBackgroundSpan.mBgColor = roundedBackgroundSpan.mBgColor;
                currentRoundedBackgroundSpan.mTextColor = roundedBackgroundSpan.mTextColor;
                currentRoundedBackgroundSpan.mIconColorId = roundedBackgroundSpan.mIconColorId;
                currentRoundedBackgroundSpan.mUnderlineColorId = roundedBackgroundSpan.mUnderlineColorId;
                currentRoundedBackgroundSpan.mStrikethroughColorId = roundedBackgroundSpan.mStrikethroughColorId;
                currentRoundedBackgroundSpan.mMatchTextColorId = roundedBackgroundSpan.mMatchTextColorId;
            }
        }
        return false;
    }

    /**
     * Builds the box of the character at offset. Its left edge is getPrimaryHorizontal, its right
     * edge is getSecondaryHorizontal plus the glyph's ink width, and its top and bottom come from
     * the line bounds. Example: horizontal 40 and ink width 12 give x 40 to 52. Offsets below 0 or
     * at the text end make substring throw.
     */
    private PositionAxis generatePositionAxis(TextView widget, int offset) {
        Layout layout = widget.getLayout();
        int line = layout.getLineForOffset(offset);
        Rect textBounds = new Rect();
        String str = widget.getText().toString().substring(offset, offset + 1);
        widget.getPaint().getTextBounds(str, 0, str == null ? 0 : str.length(), textBounds);

        //左侧X点坐标->offset左边起始位置的位置
        float startXAxis = layout.getPrimaryHorizontal(offset);
        //右侧X点坐标->前段的宽度，就是offset右侧的位置(这个包含了左边位置的宽度+右边位置的宽度)
        int textWidth = textBounds.width();
        Log.v(TAG, "generatePositionAxis: textWidth=" + textWidth + " str=" + str);
        //前面获取的左侧X点坐标+右侧的宽度，得到offset右侧的X点坐标
        float stopXAxis = layout.getSecondaryHorizontal(offset)  + textWidth;
        //获取当前行的范围
        Rect lineBounds = new Rect();
        layout.getLineBounds(line, lineBounds);
        //左侧Y点坐标->offset所在行的顶部
        int startYAxis = lineBounds.top;
        //右侧Y点坐标->offset所在行的底部
        int stopYAxis = lineBounds.bottom;
        return new PositionAxis(startXAxis, stopXAxis, startYAxis, stopYAxis);
    }

    /**
     * Character box in layout coordinates: x edges as floats from the Layout, y edges as ints from
     * line bounds.
     */
    private static class PositionAxis {
        public float xAxisLeft;
        public float xAxisRight;
        public int yAxisTop;
        public int yAxisBottom;

        public PositionAxis(float xAxisLeft, float xAxisRight, int yAxisTop, int yAxisBottom) {
            this.xAxisLeft = xAxisLeft;
            this.xAxisRight = xAxisRight;
            this.yAxisTop = yAxisTop;
            this.yAxisBottom = yAxisBottom;
        }

        /**
         * Multi-line form used only by the log calls above.
         */
        @Override
        public String toString() {
            return "PositionAxis{\n" +
                    "\txAxisLeft=" + xAxisLeft +
                    "\n\txAxisRight=" + xAxisRight +
                    "\n\tyAxisTop=" + yAxisTop +
                    "\n\tyAxisBottom=" + yAxisBottom +
                    "\n}";
        }
    }
}
