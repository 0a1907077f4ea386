/*
 * Lays out child views left to right and wraps to a new row when the next child would overflow the
 * width left after padding. onMeasure groups the children into FlowRow records in rows and sums
 * their heights. onLayout then reads those rows, so it relies on onMeasure having run for the
 * current children. In every row except the one holding the last child, leftover width is split
 * evenly among the children by re-measuring them wider. Children come from XML or from setAdapter,
 * which replaces them with one inflated view per data item.
 */
package com.selvotra.awesome.view.widget.layout.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotra.awesome.view.widget.R;

import ui.adapter.ItemAdapter;
import ui.adapter.ItemClickListener;
import ui.adapter.ItemLongClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AwesomeFlowLayout extends ViewGroup {


    /**
     * Both spacings are pixel dimensions read from the styleable attributes; they stay 0 when an
     * attribute is absent.
     */
    public float horizontalSpacing;//子元素水平间距
    public float verticalSpacing;//子元素的垂直间距
    public int availableWidth;//排列子View的可用宽度，去除掉ViewGroup的padding后的宽度
    /**
     * Filled by onMeasure and read by onLayout; it is cleared at the start of each measure pass.
     */
    public List<FlowRow> rows = new ArrayList<>();//记录测量后每行的数据，存储用于布局的参数
    public FlowRow currentRow;//当前正在存储子View的数据的行参数记录

    public ItemAdapter adapter; // 适配器


    /**
     * 构造函数
     * @param context
     */
    public AwesomeFlowLayout(Context context) {
        this(context, null);
    }

    public AwesomeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AwesomeFlowLayout);
        horizontalSpacing = typedArray.getDimension(R.styleable.AwesomeFlowLayout_width_space, 0);
        verticalSpacing = typedArray.getDimension(R.styleable.AwesomeFlowLayout_height_space, 0);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        //这里将子view按照FlowRow为单位，依次安排位置
        int childLeft = getPaddingLeft(); //初始左边位置
        int childTop = getPaddingTop(); //初始顶部位置

        for(int i = 0; i < rows.size(); i ++) {
            // Each row is added together with a child, so the divisor below is at least 1.
            // Example: maxWidth 300, usedWidth 260 and two children give 20 extra pixels each;
            // integer division drops any remainder.
            FlowRow flowRow = rows.get(i);
            /**
             * 如果当前行非最后一行，将该行剩余的空间平均分给当前行内的所有子元素。
             * flowRow. maxWidth - flowRow. usedWidth 表示当前行剩余的宽度，
             * (flowRow. maxWidth - flowRow. usedWidth)/flowRow.children. size() 表示剩余空间
             * 除于当前行的子元素个数，也就是说平均派给当前行的每个子元素的宽度
             */
            int evenlyWidth = (flowRow.maxWidth - flowRow.usedWidth)/flowRow.children.size();
            Iterator<View> iterator = flowRow.children.iterator();

            // curTranslate restarts at the left padding for each row. Every child in a row shares
            // childTop, so children are top-aligned and keep their own heights.
            int curTranslate = childLeft;

            while (iterator.hasNext()){
                View childView = iterator.next();

                int childMeasuredWidth = childView.getMeasuredWidth();
                int childMeasureHeight = childView.getMeasuredHeight();

                //当前不是最后一行
                if(!flowRow.isLastRow) {
                    // Re-measuring with EXACTLY fixes the widened width, which the layout call
                    // reads back through getMeasuredWidth.
                    childView.measure(MeasureSpec.makeMeasureSpec(evenlyWidth + childMeasuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childMeasureHeight, MeasureSpec.EXACTLY));
                } else {
                    //如果当前行是最后一行，尺寸仍然保持不变，将剩余空间留给行尾
                    childView.measure(MeasureSpec.makeMeasureSpec(childMeasuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childMeasureHeight, MeasureSpec.EXACTLY));
                }

                // The width is read again after measure so the step to the next child includes the
                // extra space; the float spacing is truncated when it is added to the int
                // position.
                childMeasuredWidth = childView.getMeasuredWidth();

                //onLayout过程中只需要将child按照已经计算好的位置逐行放置好即可
                childView.layout(curTranslate, childTop, curTranslate + childMeasuredWidth, childTop + childMeasureHeight);

                //计算偏移量，放好当前的child后需要将curTranslate往右移的值
                curTranslate += childMeasuredWidth + flowRow.spacing;
            }

            //计算偏移量，放好一行child后需要将childeTop往下移的值
            childTop += flowRow.rowHeight;

            // Vertical spacing goes only between rows, which matches the (rows - 1) gaps counted
            // in onMeasure.
            if(i != rows.size() -1) {
                childTop += verticalSpacing;
            }
        }

    }


    /**
     * 核心部分
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /**
         * 在该方法中需要将所有的child按照行为单位,放置到不同的FlowRow中，
         * 云中记录该行的最大宽度，当前已使用的宽度，该行中包含的child，以及该行的高度
         */

        //每次需要清楚之前保存的一些参数，免得重复保存
        rows.clear();
        currentRow = null;

        // 获取父容器双方规定的尺寸大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The spec size is used as the row width whatever the spec mode.
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // measureChild gives each child the parent's specs reduced by this layout's padding,
            // so its width is known before deciding where it fits.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            if (currentRow == null) {
                //currentRow == null, 说明一行刚开始，新建一个FlowRow准备添加child
                currentRow = new FlowRow(availableWidth, horizontalSpacing);
                // isLastRow is set only on the row that receives the final child, so only that row
                // skips the even stretching in onLayout.
                if (i == childCount - 1) {
                    currentRow.isLastRow = true;
                }
                currentRow.addChild(childView);

                //保存当前行数据
                rows.add(currentRow);
            } else {
                // currentRow != null 说明一行存在，需要判断宽度是否能放入当前一行，还有剩余空间
                // 1.判断当前行是否有剩余空间放下一个控件， 如果存在直接添加到当前行
                // 2.如果不存在剩余空间，则新建一行，同时判断是否是最后一行，是则标记为最后一行
                boolean needNewLine = currentRow.children.size() == 0 ? false
                        : childView.getMeasuredWidth() >
                        (currentRow.maxWidth - currentRow.usedWidth - currentRow.spacing);

                // A child wraps when its width exceeds the space left after one more spacing.
                // Example: maxWidth 300, usedWidth 200, spacing 10: a child 85 wide fits (85 ≤
                // 90), while one 95 wide starts a new row.
                if (!needNewLine) {
                    // 不需要换行的情况下预计当前子View占用的宽度，更新当前Row已经占用的宽度

                    currentRow.addChild(childView);

                    if (i == childCount - 1) {
                        currentRow.isLastRow = true;
                    }
                } else {
                    // The new row replaces currentRow; the previous row is already stored in rows.
                    currentRow = new FlowRow(availableWidth, horizontalSpacing);

                    if (i == childCount - 1) {
                        currentRow.isLastRow = true;
                    }

                    currentRow.addChild(childView);
                    rows.add(currentRow);
                }
            }
        }

        // 从上往下 遍历所有的行数据，累加行高进行测量
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            totalHeight += rows.get(i).rowHeight;
        }
        // Spacing is counted once per gap between rows; with no children the total is just the
        // vertical padding. The float product is truncated when it is added to the int total.
        totalHeight += Math.max(rows.size() - 1, 0) * verticalSpacing;

        // The reported width is always the full spec size, not the widest row.
        setMeasuredDimension(widthSize, totalHeight);

    }

    /**
     * 适配器设置
     * @param adapter
     */
    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnDataSetChangedListener(new ItemAdapter.OnDataSetChangedListener() {
            @Override
            public void onDataSetChanged() {
            }

        });

        // Existing children, including any from XML, are removed first so the views match the
        // adapter data one to one.
        removeAllViews();

        for (int i = 0; i < adapter.data.size(); i++) {

            // The value from getItemViewType is passed to inflate as the layout resource.
            // attachToRoot is false, so addView below adds the view once, with layout params
            // generated by this ViewGroup.
            final View view = LayoutInflater.from(getContext())
                    .inflate(adapter.getItemViewType(i, adapter.data.get(i)), this, false);

            // Each listener is given the adapter and the item's index i.
            view.setOnClickListener(new ItemClickListener(adapter, i));

            view.setOnLongClickListener(new ItemLongClickListener(adapter, i));

            adapter.bindViewHolder(new ItemAdapter.ViewHolder(view), i, adapter.data.get(i));

            addView(view);

        }
    }

    /**
     * Holds one row's children, its width budget (maxWidth), the width taken so far (usedWidth)
     * and the tallest child's height. onMeasure fills it and onLayout reads it.
     */
    public class FlowRow {
        public boolean isLastRow;
        public int maxWidth;
        public int usedWidth;
        public float spacing;
        public int rowHeight;
        public List<View> children = new ArrayList<>();

        public FlowRow(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        /**
         * The first child counts only its width, clamped to maxWidth when wider. Each later child
         * adds its width plus spacing, truncated to int by the compound assignment. Example:
         * widths 100 and 80 with spacing 10 give usedWidth 190. rowHeight tracks the tallest
         * child.
         */
        public void addChild(View view) {
            int childMeasureWidth = view.getMeasuredWidth();
            int childMeasureHeight = view.getMeasuredHeight();

            if (children.size() == 0) {
                if (childMeasureWidth > maxWidth) {
                    usedWidth = maxWidth;
                    rowHeight = childMeasureHeight;
                } else {
                    usedWidth = childMeasureWidth;
                    rowHeight = childMeasureHeight;
                }
            } else {
                usedWidth += childMeasureWidth + spacing;
                rowHeight = childMeasureHeight > rowHeight ? childMeasureHeight
                        : rowHeight;
            }
            children.add(view);
        }
    }
}
