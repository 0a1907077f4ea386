/*
 * Draws a table cell entirely on a canvas: an optional fading background drawable, left and right
 * texts, a single aligned text, a divider along the top edge, a divider along the right edge and
 * an icon, in that order, so later pieces paint over earlier ones. Public setters store values,
 * converting dp or sp to pixels through toPixels, then call invalidate, and text setters also call
 * requestLayout. onDraw reads those values together with viewWidth and viewHeight, which onLayout
 * caches, so a draw before the first layout positions everything against a zero size. One
 * textPaint and one dividerPaint are shared by all pieces and reset before each use, while touch
 * handling reports taps through OnRootClickListener.
 */
package com.selvotra.awesome.view.widget.table;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import com.selvotra.awesome.view.widget.R;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.table.animation.CellAnimationListener;
import app.table.animation.CellPanelListener;
import app.ui.widget.table.cell.listener.LayoutChangeListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 表格单元格视图：自行绘制左右文本、单行文本、分割线、图标以及渐隐的背景 drawable。
 * 提供了使用px、dp、sp的设置dim方法，自动转化为px。
 */
public class AwesomeTableCellView extends View {

    // 这些机型在未完全显示时需要重复绘制文本
    public static final Set<String> REDRAW_DEVICE_MODELS = new HashSet<>();

    /**
     * Fade length in milliseconds given to the ValueAnimator; it is the starting value of
     * bgForChangeDisplayDuration for every new cell.
     */
    public static long DEFAULT_ANIM_DURATION;

    /**
     * Full opacity on the 0..255 Drawable alpha scale; setBgForChangeDrawable resets
     * bgForChangeAlpha to this so each new background starts fully visible.
     */
    public static int MAX_ALPHA;

    static {
        REDRAW_DEVICE_MODELS.add("vivo Y55");
        DEFAULT_ANIM_DURATION = 500L;
        MAX_ALPHA = 255;
    }

    /**
     * Kept for toPixels, which every setter uses to read the display density.
     */
    public Context context;
    public String singleText;
    public int singleTextColor;
    public int singleTextSize;
    public int singleTextMarginLeft;
    public int singleTextMarginRight;
    public Typeface singleTextTypeface;
    public String multiLeftText;
    public int multiLeftTextColor;
    public int multiLeftTextSize;
    public int multiLeftTextMarginLeft;
    public Typeface multiLeftTextTypeface;
    public String multiRightText;
    public int multiRightTextColor;
    public int multiRightTextSize;
    public int multiRightTextMarginRight;
    public Typeface multiRightTextTypeface;
    /**
     * Bit flags chosen in priority order: horizontally 0x1000 centre, then 0x1 left, then 0x10
     * right; vertically 0x100 centre, then 0x10000 top, then 0x100000 bottom. When both centre
     * bits and a side bit are set, the centre bit wins.
     */
    public int singleTextAlign;

    /**
     * Bit flags read per axis: 0x100 centre, 0x1 left, 0x10 right horizontally; 0x1000000 centre,
     * 0x10000 top, 0x100000 bottom vertically. If no bit of an axis is set, both edges on that
     * axis stay 0 and the icon gets zero size there.
     */
    public int iconGravity;

    /**
     * Only consulted when Build.MODEL is in REDRAW_DEVICE_MODELS; together with the view being
     * clipped it switches onDraw to the repeated band-and-text sequence.
     */
    public boolean needDrawAgain;
    public boolean showHorizontalDivider;
    public int horizontalDividerColor;
    public int horizontalDividerHeight;
    public int horizontalDividerWidth;
    public int horizontalDividerMarginLeft;
    public int horizontalDividerMarginRight;
    public int verticalDividerColor;
    public int verticalDividerHeight;
    public int verticalDividerWidth;
    public int verticalDividerMarginTop;
    public int verticalDividerMarginBottom;

    public boolean showVerticalDivider;

    /**
     * One field holds the bits for both dividers: 0x1000, 0x100, 0x10 and 0x1 pick the horizontal
     * variant, and 0x10000000, 0x1000000, 0x10000 and 0x100000 pick the vertical one, each tested
     * in that order.
     */
    public int dividerStyle;

    public Drawable iconDrawable;
    public int iconDrawableWidth;
    public int iconDrawableHeight;
    public int iconDrawableMarginLeft;
    public int iconDrawableMarginRight;
    public int iconDrawableMarginTop;
    public int iconDrawableMarginBottom;
    // 渐隐背景（-1 表示使用视图宽高）
    public Drawable bgForChangeDrawable;
    /**
     * onDraw swaps -1 for viewWidth on every draw, so only the exact value -1 means "fill the
     * width"; a width of 0 draws nothing.
     */
    public int bgForChangeDrawableWidth = -1;
    public int bgForChangeDrawableHeight = -1;
    public int bgForChangeDrawableMarginLeft;
    public int bgForChangeDrawableMarginTop;
    public long bgForChangeDisplayDuration = DEFAULT_ANIM_DURATION;
    /**
     * Set by the first draw that shows bgForChangeDrawable so the fade animator starts once per
     * drawable; setBgForChangeDrawable clears it.
     */
    public boolean bgForChangeStarted;
    /**
     * Applied to the drawable with setAlpha on every draw, so a new value shows on the next
     * invalidate.
     */
    public int bgForChangeAlpha = MAX_ALPHA;

    /**
     * Scratch rectangle reused by every text measurement to avoid allocating during draw.
     */
    public Rect textBounds = new Rect();

    /**
     * Shared by the left, right and single texts; each draw resets it first so no size, colour or
     * typeface leaks from the previous text.
     */
    public Paint textPaint;
    public Paint dividerPaint;
    public Paint.FontMetrics fontMetrics;


    /**
     * Cached in onLayout from getHeight; every vertical position in onDraw is computed from it.
     */
    public int viewHeight;
    /**
     * Cached in onLayout from getWidth; every horizontal position in onDraw is computed from it.
     */
    public int viewWidth;

    /**
     * Overwritten by whichever text was measured last; the single-text path measures before
     * calling getSingleTextHorizontalLocation, which reads it.
     */
    public int textWidth;

    public OnRootClickListener rootClickListener;

    /**
     * Remembers the panel already given listeners so repeated layout passes do not register them
     * again.
     */
    private SlideVerticalPanelLayout listenedPanel;

    public float touchDownX, touchDownY, touchX, touchY;

    /**
     * Square of the platform touch slop, compared with the squared move distance so no square root
     * is needed; a slop of 8 px gives 64, and a move of (6, 6) gives 72, which cancels the press.
     */
    public int touchSlopSquared;
    /**
     * True from a down event until the finger moves past the slop; an up event fires the click
     * only while it is still true.
     */
    public boolean pressed;

    /**
     * One dp truncated to whole pixels: 3 at density 3.0, but 1 at density 1.5. The top and bottom
     * single-text alignments nudge the baseline by this amount.
     */
    public int oneDp = 0;

    /**
     * Callback for a completed tap, delivered from onTouchEvent rather than through the standard
     * click listener.
     */
    public interface OnRootClickListener {
        void onRootClick();
    }


    public AwesomeTableCellView(Context context) {
        this(context, null);
    }

    public AwesomeTableCellView(Context context, AttributeSet attrs) {
        // Passing -1 as defStyleAttr is what lets the styled-attribute block in the three-argument
        // constructor run for views inflated from XML.
        this(context, attrs, -1);
    }

    public AwesomeTableCellView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Clickable so the view receives the full touch sequence and shows pressed state.
        setClickable(true);
        ViewConfiguration config = ViewConfiguration.get(this.context);
        final int touchSlop = config.getScaledTouchSlop();
        // Squared once here so each move event only needs multiplications.
        touchSlopSquared = touchSlop * touchSlop;
        pressed = false;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Centre alignment means every x handed to drawText is the middle of the text, which is
        // why the position code adds or subtracts half of textWidth.
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 水平居中 | 垂直居中
        singleTextAlign = 0x1000 | 0x100;

        oneDp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1,
                this.context.getResources().getDisplayMetrics());

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);

        // Runs only when attributes exist and defStyleAttr is -1, which is the two-argument
        // constructor path.
        if (attrs != null && defStyleAttr == -1) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AwesomeAlignTextView, defStyleAttr, 0);
            typedArray.recycle();
        }
    }

    /**
     * Returns the x of the text's centre, to match the centred textPaint. With viewWidth 300, no
     * padding and textWidth 80, left alignment with marginLeft 16 gives 40 + 16 = 56, so the text
     * spans 16..96; right alignment with marginRight 16 gives 300 - 40 - 16 = 244, spanning
     * 204..284. Integer division drops odd halves, and with no horizontal bit set it returns 0.
     */
    private float getSingleTextHorizontalLocation() {
        int result = 0;
        // 水平居中
        if ((singleTextAlign & 0x1000) == 0x1000) {
            result = viewWidth / 2 + getPaddingLeft() - getPaddingRight();
        }
        // 左对齐
        else if ((singleTextAlign & 0x1) == 0x1) {
            result = textWidth / 2 + getPaddingLeft() + singleTextMarginLeft;
        }
        // 右对齐
        else if ((singleTextAlign & 0x10) == 0x10) {
            result = viewWidth - textWidth / 2 + getPaddingLeft() - getPaddingRight() - singleTextMarginRight;
        }

        return result;
    }

    /**
     * Returns the baseline y and refreshes fontMetrics from the current textPaint, so the paint
     * must already carry the single text's size and typeface. Ascent is negative, so top alignment
     * with ascent -30 puts the baseline at 30 minus oneDp, bringing the glyph tops to the upper
     * edge. Bottom alignment with viewHeight 100 and descent 8 gives 92 plus oneDp. With no
     * vertical bit set it returns 0.
     */
    private float getSingleTextVerticalLocation() {
        fontMetrics = textPaint.getFontMetrics();
        float dy = 0f;

        // 行中居中
        if ((singleTextAlign & 0x100) == 0x100) {
            // The centred baseline comes from StringHelper.subtractDivideAdd with descent, ascent,
            // 2 and half the height minus descent, then is shifted by the difference between top
            // and bottom padding.
            dy = StringHelper.subtractDivideAdd(fontMetrics.descent, fontMetrics.ascent, 2f,
                    viewHeight / 2 - fontMetrics.descent)
                    + getPaddingTop() - getPaddingBottom();
        }
        // top
        else if ((singleTextAlign & 0x10000) == 0x10000) {
            dy = -fontMetrics.ascent + getPaddingTop() - getPaddingBottom() - oneDp;
        }
        // bottom
        else if ((singleTextAlign & 0x100000) == 0x100000) {
            dy = viewHeight - fontMetrics.descent + getPaddingTop() - getPaddingBottom() + oneDp;
        }

        return dy;
    }

    /**
     * Paint.reset clears typeface, size, colour and alignment, so antialiasing and centre
     * alignment must be restored here before any text is positioned.
     */
    public final void resetTextPaint() {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Clears the colour of the previous divider or band; callers set their colour after this.
     */
    public final void resetDividerPaint() {
        dividerPaint.reset();
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Maps 0..4 to the platform typefaces DEFAULT, DEFAULT_BOLD, SANS_SERIF, SERIF and MONOSPACE;
     * any other index gives null, which the draw methods skip, leaving the reset paint's default
     * typeface.
     */
    public final Typeface getTypefaceByIndex(int typefaceIndex) {
        Typeface tf = null;

        switch (typefaceIndex) {
            case 0:
                tf = Typeface.DEFAULT;
                break;
            case 1:
                tf = Typeface.DEFAULT_BOLD;
                break;
            case 2:
                tf = Typeface.SANS_SERIF;
                break;
            case 3:
                tf = Typeface.SERIF;
                break;
            case 4:
                tf = Typeface.MONOSPACE;
                break;
            default:
                tf = null;
                break;
        }

        return tf;
    }

    /**
     * Draws the left text, centred vertically, so its left edge sits at paddingLeft plus
     * multiLeftTextMarginLeft. With padding 0, margin 16 and a measured width of 60, x = 30 + 16 =
     * 46 and the text spans 16..76. A null or empty text returns before the paint is touched.
     */
    public final void drawMultiLeftText(Canvas canvas) {
        if (TextUtils.isEmpty(multiLeftText)) return;

        resetTextPaint();

        if (multiLeftTextTypeface != null)
            textPaint.setTypeface(multiLeftTextTypeface);
        textPaint.setTextSize(multiLeftTextSize);
        textPaint.setColor(multiLeftTextColor);

        textPaint.getTextBounds(multiLeftText, 0, multiLeftText == null ? 0 : multiLeftText.length(),
                textBounds);

        fontMetrics = textPaint.getFontMetrics();
        Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // Measured width is rounded up and stored in the shared textWidth, then halved to find the
        // centre.
        textWidth = (int) Math.ceil(
                textPaint.measureText(multiLeftText));
        int width = textWidth;

        float x = getPaddingLeft() + width / 2 + multiLeftTextMarginLeft;

        float y = StringHelper.subtractDivideAdd(fontMetrics.descent, fontMetrics.ascent, 2f,
                viewHeight / 2 - fontMetrics.descent)
                + getPaddingTop() - getPaddingBottom();

        canvas.drawText(multiLeftText, x, y, textPaint);
    }

    /**
     * Draws the right text with its right edge at viewWidth minus paddingRight and
     * multiRightTextMarginRight, plus paddingLeft. With viewWidth 300, no padding, margin 16 and
     * width 60, x = 300 - 30 - 16 = 254, spanning 224..284.
     */
    public final void drawMultiRightText(Canvas canvas) {
        if (TextUtils.isEmpty(multiRightText)) return;

        resetTextPaint();

        if (multiRightTextTypeface != null)
            textPaint.setTypeface(multiRightTextTypeface);
        textPaint.setTextSize(multiRightTextSize);
        textPaint.setColor(multiRightTextColor);

        textPaint.getTextBounds(multiRightText, 0, multiRightText == null ? 0 : multiRightText.length(),
                textBounds);

        fontMetrics = textPaint.getFontMetrics();
        Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        textWidth = (int) Math.ceil(
                textPaint.measureText(multiRightText));
        int width = textWidth;

        float x = getPaddingLeft() + viewWidth - width / 2
                - getPaddingRight() - multiRightTextMarginRight;

        float y = StringHelper.subtractDivideAdd(fontMetrics.descent, fontMetrics.ascent, 2f,
                viewHeight / 2 - fontMetrics.descent)
                + getPaddingTop() - getPaddingBottom();

        canvas.drawText(multiRightText, x, y, textPaint);
    }

    /**
     * Fills a band 30 px tall centred vertically, inset by multiLeftTextMarginLeft on both sides.
     * With viewHeight 100 it covers y 35..65, and its right edge works out to viewWidth minus the
     * margin.
     */
    public final void drawHighlightBand(Canvas canvas) {
        resetDividerPaint();
        dividerPaint.setColor(Color.parseColor("#00880000"));
        canvas.drawRect(multiLeftTextMarginLeft, (viewHeight - 30) / 2,
                multiLeftTextMarginLeft + viewWidth - multiLeftTextMarginLeft * 2,
                ((viewHeight - 30) / 2) + 30,
                dividerPaint);
    }

    /**
     * The order of steps is the stacking order: background, left and right texts, single text,
     * dividers, icon. Moving a step changes what covers what.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Context appContext = ResourceUtils.appContext;
        String dm = Build.MODEL;

        int bgsw = bgForChangeDrawableWidth;
        int bgsh = bgForChangeDrawableHeight;
        int bgsl = bgForChangeDrawableMarginLeft;
        int bgst = bgForChangeDrawableMarginTop;
        if (bgForChangeDrawable != null) {
            if (bgsw == -1) bgsw = viewWidth;
            // The -1 default is replaced with the current view size for each draw, so the field
            // keeps -1 and later size changes are followed.
            // Only the px setter keeps -1 as -1; the dp setter scales it, so -1 dp at density 2
            // becomes -2.

            if (bgsh == -1) bgsh = viewHeight;

            // Alpha is reapplied before every draw because it changes while the fade animator
            // runs.
            bgForChangeDrawable.setAlpha(bgForChangeAlpha);

            // Bounds are the margins plus the resolved size; with -1 sizes and zero margins the
            // drawable covers the whole view.
            bgForChangeDrawable.setBounds(
                    bgsl, bgst,
                    bgsw + bgsl,
                    bgsh + bgst);
            bgForChangeDrawable.draw(canvas);
            // The fade starts on the first draw that shows this drawable, not when it is set, so a
            // cell that is never drawn never starts it.
            if (!bgForChangeStarted) {
                bgForChangeStarted = true;

                // Counts 255 down to 0 over bgForChangeDisplayDuration. DecelerateInterpolator
                // with factor 0.58 follows 1 - (1 - t)^1.16, a slightly stronger ease-out than
                // linear.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(255, 0);
                valueAnimator.setInterpolator(new DecelerateInterpolator(0.58f));
                valueAnimator.setDuration(bgForChangeDisplayDuration);
                valueAnimator.setRepeatCount(0);//0或者repeatCount <= 0,不重复执行
                // The listener receives this view, and the animator runs once per drawable because
                // of the bgForChangeStarted guard.
                valueAnimator.addUpdateListener(new CellAnimationListener(this));
                valueAnimator.start();
            }
        }

        // Only listed models take this branch; all others draw the two texts once.
        if (REDRAW_DEVICE_MODELS.contains(dm)) {
            Rect r = new Rect();
            // getGlobalVisibleRect returns false when no part is on screen, so the view counts as
            // not fully shown if it is invisible or clipped in either width or height.
            boolean visible = getGlobalVisibleRect(r);
            boolean isUnderDisplay =
                    !(visible && r.width() >= getMeasuredWidth() && r.height() >= getMeasuredHeight());
            if (isUnderDisplay && needDrawAgain) {
                drawHighlightBand(canvas);
                drawMultiLeftText(canvas);
                drawHighlightBand(canvas);
                drawMultiRightText(canvas);
                drawHighlightBand(canvas);
                drawMultiLeftText(canvas);
                drawHighlightBand(canvas);
                drawMultiLeftText(canvas);
            } else {
                drawMultiLeftText(canvas);
                drawMultiRightText(canvas);
            }
        } else {
            drawMultiLeftText(canvas);
            drawMultiRightText(canvas);
        }


        // The single text is drawn only when it is non-null and non-empty.
        if (TextUtils.isEmpty(singleText)) ;
        else {
            resetTextPaint();

            if (singleTextTypeface != null)
                textPaint.setTypeface(singleTextTypeface);
            textPaint.setTextSize(singleTextSize);
            textPaint.setColor(singleTextColor);

            textPaint.getTextBounds(singleText, 0, singleText == null ? 0 : singleText.length(),
                    textBounds);

            fontMetrics = textPaint.getFontMetrics();
            Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            // textWidth must be updated for this text before the position call below, because the
            // horizontal location reads it.
            textWidth = (int) Math.ceil(
                    textPaint.measureText(singleText));

            float dx = getSingleTextHorizontalLocation();
            // Called after size and typeface are set, because it reads the font metrics of the
            // current paint state.
            float dy = getSingleTextVerticalLocation();

            canvas.drawText(singleText, dx, dy, textPaint);
        }

        // The horizontal divider always sits on the top edge, from y 0 to horizontalDividerHeight.
        if (showHorizontalDivider) {
            resetDividerPaint();
            dividerPaint.setColor(horizontalDividerColor);

            // 两侧边距
            if ((dividerStyle & 0x1000) == 0x1000) {
                canvas.drawRect(
                        horizontalDividerMarginLeft, 0,
                        viewWidth - horizontalDividerMarginRight,
                        0 + horizontalDividerHeight,
                        dividerPaint);
            }
            // 中
            else if ((dividerStyle & 0x100) == 0x100) {
                canvas.drawRect(
                        (viewWidth - horizontalDividerWidth) / 2, 0,
                        (viewWidth - horizontalDividerWidth) / 2 + horizontalDividerWidth,
                        0 + horizontalDividerHeight,
                        dividerPaint);
            }
            // 右
            else if ((dividerStyle & 0x10) == 0x10) {
                canvas.drawRect(
                        0, 0,
                        0 + viewWidth - horizontalDividerMarginRight,
                        0 + horizontalDividerHeight,
                        dividerPaint);
            }
            // 左
            else if ((dividerStyle & 0x1) == 0x1) {
                canvas.drawRect(
                        horizontalDividerMarginLeft, 0,
                        0 + viewWidth,
                        0 + horizontalDividerHeight,
                        dividerPaint);
            }

        }

        // The vertical divider always sits on the right edge, from viewWidth -
        // verticalDividerWidth to viewWidth.
        if (showVerticalDivider) {
            resetDividerPaint();
            dividerPaint.setColor(verticalDividerColor);

            // 上下边距
            if ((dividerStyle & 0x10000000) == 0x10000000) {
                canvas.drawRect(
                        viewWidth - verticalDividerWidth, verticalDividerMarginTop,
                        0 + viewWidth,
                        0 + viewHeight - verticalDividerMarginBottom,
                        dividerPaint);
            }
            // 居中
            else if ((dividerStyle & 0x1000000) == 0x1000000) {
                canvas.drawRect(
                        viewWidth - verticalDividerWidth,
                        (viewHeight - verticalDividerHeight) / 2,
                        0 + viewWidth,
                        (viewHeight - verticalDividerHeight) / 2 + verticalDividerHeight,
                        dividerPaint);
            }
            // 上
            else if ((dividerStyle & 0x10000) == 0x10000) {
                canvas.drawRect(
                        viewWidth - verticalDividerWidth, 0,
                        0 + viewWidth,
                        0 + viewHeight - verticalDividerMarginBottom,
                        dividerPaint);
            }
            // 下
            else if ((dividerStyle & 0x100000) == 0x100000) {
                canvas.drawRect(
                        viewWidth - verticalDividerWidth, 0 + verticalDividerMarginTop,
                        0 + viewWidth,
                        0 + viewHeight,
                        dividerPaint);
            }
        }

        // Horizontal and vertical placement are chosen independently, each from its own set of
        // gravity bits.
        if (iconDrawable != null) {
            int l = 0;
            int r = 0;
            int t = 0;
            int b = 0;

            // horizontal center
            if ((iconGravity & 0x100) == 0x100) {
                l = (viewWidth - iconDrawableWidth) / 2;
                r = l + iconDrawableWidth;
            }
            // left
            else if ((iconGravity & 0x1) == 0x1) {
                l = iconDrawableMarginLeft;
                r = l + iconDrawableWidth;
            }
            // right
            else if ((iconGravity & 0x10) == 0x10) {
                r = viewWidth - iconDrawableMarginRight;
                l = r - iconDrawableWidth;
            }

            // vertical center
            if ((iconGravity & 0x1000000) == 0x1000000) {
                t = (viewHeight - iconDrawableHeight) / 2;
                b = t + iconDrawableHeight;
            }
            // top
            else if ((iconGravity & 0x10000) == 0x10000) {
                t = iconDrawableMarginTop;
                b = t + iconDrawableHeight;
            }
            // bottom
            else if ((iconGravity & 0x100000) == 0x100000) {
                b = viewHeight - iconDrawableMarginBottom;
                t = b - iconDrawableHeight;
            }

            iconDrawable.setBounds(l, t, r, b);
            iconDrawable.draw(canvas);
        }

        super.onDraw(canvas);
    }

    public OnRootClickListener getOnRootClickListener() {
        return rootClickListener;
    }

    /**
     * getWidth and getHeight are already final when onLayout runs, so the sizes cached here match
     * the frame onDraw will paint into.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        super.onLayout(changed, left, top, right, bottom);
        // Only the nearest SlideVerticalPanelLayout ancestor gets listeners, and the pair is
        // added once per panel.
        for (ViewParent p = this.getParent(); p != null; p = p.getParent()) {
            if (p instanceof SlideVerticalPanelLayout) {
                SlideVerticalPanelLayout parent = (SlideVerticalPanelLayout) p;
                if (parent != listenedPanel) {
                    listenedPanel = parent;
                    // Both listeners receive this cell; the listenedPanel check above keeps later
                    // layout passes from adding more.
                    parent.addOnLayoutChangeListener(new LayoutChangeListener(AwesomeTableCellView.this));
                    parent.addPanelListener(new CellPanelListener(this));
                }
                break;
            }
        }
    }

    /**
     * When enabled, every event is consumed so the view keeps receiving the gesture; when
     * disabled, the default View handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Stops ancestors such as a scrolling panel from taking the gesture while it
                    // might still be a tap.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    pressed = true;
                    setPressed(true);
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Gives interception back to the parent; the click fires only if the finger
                    // never left the slop.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (pressed && rootClickListener != null) {
                        rootClickListener.onRootClick();
                    }
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY();
                    // Offsets are truncated to whole pixels before squaring, so sub-pixel jitter
                    // does not count.
                    int moveX = (int) (touchX - touchDownX);
                    int moveY = (int) (touchY - touchDownY);
                    // Moving past the slop cancels the press and hands the gesture back to the
                    // parent so it can scroll; a later up then fires no click.
                    if (moveX * moveX + moveY * moveY > touchSlopSquared) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        pressed = false;
                        setPressed(false);
                    }
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Converts to whole pixels by truncation. PX is just cast, DIP and SP are both scaled by
     * density (16 at density 2.75 gives 44), and any other unit returns 0.
     */
    public final int toPixels(Context context, float value, int unit) {
        int px = 0;

        if (unit == TypedValue.COMPLEX_UNIT_PX) {
            px = (int) value;
        }
        // 暂时只支持DIP, SP（均按DIP换算）
        else if (unit == TypedValue.COMPLEX_UNIT_DIP
                || unit == TypedValue.COMPLEX_UNIT_SP) {
            px = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        return px;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        invalidate();
    }

    /**
     * The argument is converted as dp, so 24 at density 3 stores 72 px.
     */
    public void setIconDrawableWidthByDp(int px) {
        this.iconDrawableWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    /**
     * Stored as given: the PX path of toPixels only casts.
     */
    public void setIconDrawableWidth(int px) {
        this.iconDrawableWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setIconDrawableHeightByDp(int px) {
        this.iconDrawableHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setIconDrawableHeight(int px) {
        this.iconDrawableHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    /**
     * Takes the gravity bits described on iconGravity; a value with no bit on an axis collapses
     * the icon on that axis.
     */
    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
        invalidate();
    }

    public void setIconDrawableMarginLeftByDp(int px) {
        this.iconDrawableMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setIconDrawableMarginLeft(int px) {
        this.iconDrawableMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setIconDrawableMarginRightByDp(int px) {
        this.iconDrawableMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setIconDrawableMarginRight(int px) {
        this.iconDrawableMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setIconDrawableMarginTopByDp(int px) {
        this.iconDrawableMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setIconDrawableMarginTop(int px) {
        this.iconDrawableMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setIconDrawableMarginBottomByDp(int px) {
        this.iconDrawableMarginBottom = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setIconDrawableMarginBottom(int px) {
        this.iconDrawableMarginBottom = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setShowHorizontalDivider(boolean showHorizontalDivider) {
        this.showHorizontalDivider = showHorizontalDivider;
        invalidate();
    }

    public void setShowVerticalDivider(boolean showVerticalDivider) {
        this.showVerticalDivider = showVerticalDivider;
        invalidate();
    }

    /**
     * The same value selects both the horizontal and the vertical divider variant, so combine one
     * bit from each group.
     */
    public void setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        invalidate();
    }

    public void setHorizontalDividerColor(int horizontalDividerColor) {
        this.horizontalDividerColor = horizontalDividerColor;
        invalidate();
    }

    /**
     * Height is in dp, so 1 at density 2 draws a 2 px line.
     */
    public void setHorizontalDividerHeightByDp(int px) {
        this.horizontalDividerHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setHorizontalDividerHeight(int px) {
        this.horizontalDividerHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setHorizontalDividerWidthByDp(int px) {
        this.horizontalDividerWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setHorizontalDividerWidth(int px) {
        this.horizontalDividerWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setHorizontalDividerMarginRightByDp(int px) {
        this.horizontalDividerMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setHorizontalDividerMarginRight(int px) {
        this.horizontalDividerMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setHorizontalDividerMarginLeftByDp(int px) {
        this.horizontalDividerMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setHorizontalDividerMarginLeft(int px) {
        this.horizontalDividerMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setVerticalDividerColor(int verticalDividerColor) {
        this.verticalDividerColor = verticalDividerColor;
        invalidate();
    }

    public void setVerticalDividerHeightByDp(int px) {
        this.verticalDividerHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setVerticalDividerHeight(int px) {
        this.verticalDividerHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setVerticalDividerWidthByDp(int px) {
        this.verticalDividerWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setVerticalDividerWidth(int px) {
        this.verticalDividerWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setVerticalDividerMarginTopByDp(int px) {
        this.verticalDividerMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setVerticalDividerMarginTop(int px) {
        this.verticalDividerMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setVerticalDividerMarginBottomByDp(int px) {
        this.verticalDividerMarginBottom = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setVerticalDividerMarginBottom(int px) {
        this.verticalDividerMarginBottom = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    /**
     * Scaled with the dp density, so 14 at density 3 stores 42 px whatever the user's font scale.
     */
    public void setSingleTextSizeBySp(int px) {
        this.singleTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_SP);
        invalidate();
    }

    public void setSingleTextSize(int px) {
        this.singleTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setMultiLeftTextSizeBySp(int px) {
        this.multiLeftTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_SP);
        invalidate();
    }

    public void setMultiLeftTextSize(int px) {
        this.multiLeftTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setMultiRightTextSizeBySp(int px) {
        this.multiRightTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_SP);
        invalidate();
    }

    public void setMultiRightTextSize(int px) {
        this.multiRightTextSize = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setBgForChangeDrawableMarginLeftByDp(int px) {
        this.bgForChangeDrawableMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setBgForChangeDrawableMarginLeft(int px) {
        this.bgForChangeDrawableMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setBgForChangeDrawableMarginTopByDp(int px) {
        this.bgForChangeDrawableMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setBgForChangeDrawableMarginTop(int px) {
        this.bgForChangeDrawableMarginTop = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    /**
     * Because the value passes through dp scaling, only the px setter can keep the -1
     * fill-the-view value.
     */
    public void setBgForChangeDrawableWidthByDp(int px) {
        this.bgForChangeDrawableWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setBgForChangeDrawableWidth(int px) {
        this.bgForChangeDrawableWidth = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    public void setBgForChangeDrawableHeightByDp(int px) {
        this.bgForChangeDrawableHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        invalidate();
    }

    public void setBgForChangeDrawableHeight(int px) {
        this.bgForChangeDrawableHeight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        invalidate();
    }

    /**
     * Read only when the next fade starts; a fade already running keeps its old duration.
     */
    public void setBgForChangeDisplayDuration(long bgForChangeDisplayDuration) {
        this.bgForChangeDisplayDuration = bgForChangeDisplayDuration;
        invalidate();
    }

    /**
     * Clearing the flag and restoring full alpha makes the next draw show the drawable fully
     * opaque and start a new fade, even if the same drawable is set again. Passing null skips the
     * background step entirely.
     */
    public void setBgForChangeDrawable(Drawable bgForChangeDrawable) {
        this.bgForChangeStarted = false;
        this.bgForChangeAlpha = MAX_ALPHA;
        this.bgForChangeDrawable = bgForChangeDrawable;
        invalidate();
    }

    /**
     * No invalidate is needed because the listener does not affect drawing.
     */
    public void setOnRootClickListener(OnRootClickListener rootClickListener) {
        this.rootClickListener = rootClickListener;
    }

    /**
     * Only has an effect on devices whose model is in REDRAW_DEVICE_MODELS.
     */
    public void setNeedDrawAgain(boolean needDrawAgain) {
        this.needDrawAgain = needDrawAgain;
        invalidate();
    }

    /**
     * Combine one horizontal and one vertical bit, as described on singleTextAlign.
     */
    public void setSingleTextAlign(int align) {
        this.singleTextAlign = align;
        invalidate();
    }

    /**
     * Text changes also request layout, since they can change the measured content.
     */
    public void setSingleText(String singleText) {
        this.singleText = singleText;
        requestLayout();
        invalidate();
    }

    public void setSingleTextColor(int singleTextColor) {
        this.singleTextColor = singleTextColor;
        invalidate();
    }

    public void setSingleTextMarginLeftByDp(int px) {
        singleTextMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        requestLayout();
        invalidate();
    }

    public void setSingleTextMarginLeft(int px) {
        singleTextMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        requestLayout();
        invalidate();
    }

    public void setSingleTextMarginRightByDp(int px) {
        singleTextMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        requestLayout();
        invalidate();
    }

    public void setSingleTextMarginRight(int px) {
        singleTextMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        requestLayout();
        invalidate();
    }

    public void setSingleTextTypeface(Typeface tf) {
        this.singleTextTypeface = tf;
        requestLayout();
        invalidate();
    }

    /**
     * The index goes through getTypefaceByIndex; an out-of-range index stores null and the text
     * falls back to the paint's default typeface.
     */
    public void setSingleTextTypeface(int idx) {
        singleTextTypeface = getTypefaceByIndex(idx);
        setSingleTextTypeface(singleTextTypeface);
    }

    public void setMultiLeftText(String multiLeftText) {
        this.multiLeftText = multiLeftText;
        requestLayout();
        invalidate();
    }

    public void setMultiLeftTextColor(int multiLeftTextColor) {
        this.multiLeftTextColor = multiLeftTextColor;
        invalidate();
    }

    public void setMultiLeftTextMarginLeftByDp(int px) {
        multiLeftTextMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        requestLayout();
        invalidate();
    }

    public void setMultiLeftTextMarginLeft(int px) {
        multiLeftTextMarginLeft = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        requestLayout();
        invalidate();
    }

    public void setMultiLeftTextTypeface(Typeface tf) {
        this.multiLeftTextTypeface = tf;
        requestLayout();
        invalidate();
    }

    /**
     * Same index mapping as the single text; null leaves the left text with the default typeface.
     */
    public void setMultiLeftTextTypeface(int idx) {
        multiLeftTextTypeface = getTypefaceByIndex(idx);
        setMultiLeftTextTypeface(multiLeftTextTypeface);
    }

    public void setMultiRightText(String multiRightText) {
        this.multiRightText = multiRightText;
        requestLayout();
        invalidate();
    }

    public void setMultiRightTextColor(int multiRightTextColor) {
        this.multiRightTextColor = multiRightTextColor;
        invalidate();
    }

    public void setMultiRightTextMarginRightByDp(int px) {
        multiRightTextMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_DIP);
        requestLayout();
        invalidate();
    }

    public void setMultiRightTextMarginRight(int px) {
        multiRightTextMarginRight = toPixels(context, px, TypedValue.COMPLEX_UNIT_PX);
        requestLayout();
        invalidate();
    }

    public void setMultiRightTextTypeface(Typeface tf) {
        this.multiRightTextTypeface = tf;
        requestLayout();
        invalidate();
    }

    /**
     * Same index mapping as the single text; null leaves the right text with the default typeface.
     */
    public void setMultiRightTextTypeface(int idx) {
        multiRightTextTypeface = getTypefaceByIndex(idx);
        setMultiRightTextTypeface(multiRightTextTypeface);
    }
}
