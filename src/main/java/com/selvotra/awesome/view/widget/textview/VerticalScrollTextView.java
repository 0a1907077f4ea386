/*
 * A RelativeLayout holding two TextViews, topTextView and bottomTextView, styled alike from XML
 * attributes and placed with the same rules. It also keeps a list of DataBean items, with
 * currentIndex marking the item a click reports. setDataSource stores the list and resets the
 * index, and a root click passes the item at currentIndex to a ScrollRootClickListener. The timing
 * and direction setters only store sleepTime, animDuration and scrollOrientation.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.selvotra.awesome.view.widget.R;

import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * 垂直滚动的文本
 */
public class VerticalScrollTextView extends RelativeLayout {
    public int sleepTime        = 3 * 1000;    //滚动间隔时间
    public int animDuration     = 1000;     //单个item滚动时间
    public int scrollOrientation;  //滚动方向
    public int textSize;       //字体大小
    public int textColor;      //字体颜色
    /**
     * Height from the latest onMeasure, recorded after the superclass has measured the children.
     */
    public int measuredHeight;

    public boolean singleLine;   //只显示1行

    public   int                   gravity;  //位置
    public   int                   currentIndex;   // 当前显示数据索引
    public   TextView              topTextView;
    public   TextView              bottomTextView;
    public List<DataBean>        dataList;


    public VerticalScrollTextView(Context context) {
        super(context);
        // No attributes are read here, so initViews styles the children with field defaults:
        // textSize 0, textColor 0, singleLine false and gravity 0, which adds no horizontal
        // alignment rule.
        initViews(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All attributes must be read before initViews, because the child views copy textColor,
        // textSize, singleLine and gravity when they are created.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.VerticalScrollTextView);
        sleepTime = typedArray
                .getInt(R.styleable.VerticalScrollTextView_vst_sleepTime, 3000);
        animDuration = typedArray
                .getInt(R.styleable.VerticalScrollTextView_vst_animDuration, 1000);
        scrollOrientation = typedArray
                .getInt(R.styleable.VerticalScrollTextView_vst_scrollOrientation, 0);
        // The default is 12 sp converted to pixels and truncated; for example, a scaled density of
        // 3 gives 36 px.
        textSize = typedArray
                .getDimensionPixelSize(R.styleable.VerticalScrollTextView_vst_textSize, (int)
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                                getResources().getDisplayMetrics())));
        textColor = typedArray
                .getColor(R.styleable.VerticalScrollTextView_vst_textColor, 0xff000000);
        singleLine = typedArray
                .getBoolean(R.styleable.VerticalScrollTextView_vst_singleLine, true);
        // The default is vertically centred and left aligned, which createTextLayoutParams maps to
        // ALIGN_PARENT_LEFT.
        gravity = typedArray.getInt(R.styleable.VerticalScrollTextView_android_gravity,
                Gravity.CENTER_VERTICAL
                        | Gravity.LEFT);
        typedArray.recycle();

        initViews(context);
    }

    public final void initViews(Context context) {
        topTextView = new TextView(context);
        topTextView.setTextColor(textColor);
        // textSize already holds pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        topTextView.setSingleLine(singleLine);

        bottomTextView = new TextView(context);
        bottomTextView.setTextColor(textColor);
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        bottomTextView.setSingleLine(singleLine);

        if (singleLine) {
            topTextView.setEllipsize(TextUtils.TruncateAt.END);
            bottomTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Each child gets its own params object. Both carry the same rules, so the two views
        // occupy the same spot.
        addView(topTextView, createTextLayoutParams());
        addView(bottomTextView, createTextLayoutParams());

        ScrollHandler scrollHandler = new ScrollHandler(VerticalScrollTextView.this);
    }

    public static class ScrollHandler extends Handler {
        /**
         * A weak reference lets the handler exist without keeping the view from being collected.
         */
        public WeakReference<VerticalScrollTextView> viewRef;

        public ScrollHandler(VerticalScrollTextView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and only while the view is still reachable.
            if (msg.what == 0 && viewRef.get() != null) {
                Objects.requireNonNull(viewRef.get());
            }
        }
    }

    public final LayoutParams createTextLayoutParams() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical centring is always added; gravity decides the horizontal rule.
        lp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        // LEFT (0x03) and RIGHT (0x05) both contain the CENTER_HORIZONTAL bit 0x01, so full masks
        // are compared and centre is checked last. For example, Gravity.CENTER (0x11) fails both
        // LEFT and RIGHT and lands on CENTER_HORIZONTAL.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
        }
        return lp;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setDataSource(List<DataBean> dataList) {

        this.dataList = dataList;

        // The index is reset before the empty check, so a null or empty list also leaves
        // currentIndex at 0.
        currentIndex = 0;
        if (dataList == null || dataList.size() == 0 || dataList.get(0) == null)
            return;

        topTextView.setText(null);
    }

    public void setOnRootClickListener(final ScrollRootClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    DataBean data = null;
                    // With a null or empty list the listener receives null data. Otherwise
                    // currentIndex must be a valid position, which setDataSource ensures by
                    // resetting it to 0.
                    if (AppUtils.CollectionUtils.isNotEmpty(dataList)) {
                        data = dataList.get(currentIndex);
                    }
                    listener.onItemClick(VerticalScrollTextView.this, data);
                }

            }
        });
    }

    /**
     * The annotation allows only 0 or 1; the value is stored without further checks.
     */
    public void setScrollOrientation(@IntRange(from = 0, to = 1) int scrollOrientation) {
        this.scrollOrientation = scrollOrientation;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public interface ScrollRootClickListener {
        void onItemClick(View currentView, DataBean currentData);
    }


    public static class DataBean {
        @Override
        public String toString() {
            // Returns the same fixed text for every instance.
            return "DataBean{\n\ttype=0\n\tvalue=null\n}";
        }
    }
}
