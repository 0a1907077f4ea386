/*
 * Wraps a single AwesomeFlowLayout in a vertical ScrollView so rows taller than the screen can
 * scroll. The constructor reads the same spacing attributes from its own XML and copies them onto
 * the flow layout it creates, because that layout is built without attributes and would otherwise
 * get 0. setAdapter forwards to the inner layout.
 */
package com.selvotra.awesome.view.widget.layout.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.selvotra.awesome.view.widget.R;

import ui.adapter.ItemAdapter;

public class AwesomeFlowLayoutScrollView extends ScrollView {

    public AwesomeFlowLayout flowLayout;

    /**
     * 构造函数
     * @param context
     */
    public AwesomeFlowLayoutScrollView(Context context) {
        this(context,null);
    }

    public AwesomeFlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Over-scroll effects are turned off, and scrollbars overlay the content outside the
        // padding.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeFlowLayout);
        float h = typedArray.getDimension(R.styleable.AwesomeFlowLayout_width_space, 0);
        float v = typedArray.getDimension(R.styleable.AwesomeFlowLayout_height_space, 0);

        typedArray.recycle();

        // The inner layout is created in code, so it has no XML of its own; the spacings read
        // above are assigned to its fields directly.
        flowLayout = new AwesomeFlowLayout(context);
        flowLayout.horizontalSpacing = h;
        flowLayout.verticalSpacing = v;

        addView(flowLayout);
    }

    public AwesomeFlowLayout getFlowLayout() {
        return flowLayout;
    }

    public void setAdapter(ItemAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }
}
