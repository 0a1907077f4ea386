/*
 * Shows a list of pulsing placeholder rows, each inflated from item_image_skeleton_loading,
 * separated by coloured divider strips. The constructor reads itemCount, fills ImageAdapter with
 * that many items and adds two ImageItemDecoration instances before installing the layout manager.
 * One decoration draws a strip above every row and the other draws one below the last row. Each
 * bind creates a ValueAnimator for its holder and records it in the adapter's animators list,
 * which setVisibility and the window callbacks start or cancel.
 */
package com.selvotra.awesome.view.widget.loading.skeleton;

import ui.skeleton.NonScrollingLinearLayoutManager;
import ui.skeleton.ImageSkeletonAlphaListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 头像骨架屏幕
 */
public class ImageSkeletonLoadingView extends RecyclerView {

    /**
     * Null only if obtainStyledAttributes returns null and the constructor stops early.
     */
    public ImageAdapter adapter;
    public int itemCount;

    public ImageSkeletonLoadingView(Context context) {
        this(context, null);
    }

    public ImageSkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingView);
        if (typedArray == null) return;

        itemCount = typedArray.getInteger(R.styleable.SkeletonLoadingView_itemCount, 3);
        typedArray.recycle();

        List<Integer> itemList = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) itemList.add(i);
        adapter = new ImageAdapter(context, itemList);
        setAdapter(adapter);

        // Offsets from both decorations add up: with itemCount 3, positions 0 and 1 get
        // dividerHeight above, and position 2 gets dividerHeight above and below.
        addItemDecoration(new ImageItemDecoration(context, itemCount, false));
        addItemDecoration(new ImageItemDecoration(context, itemCount, true));
        setLayoutManager(new NonScrollingLinearLayoutManager(this, context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view resumes animators on attach, skipping those already started.
        if (getVisibility() == View.VISIBLE) {
            for (ValueAnimator animator : adapter.animators) {
                if (!animator.isStarted()) animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endlessly repeating animators once the view leaves the window;
        // onAttachedToWindow starts them again.
        for (ValueAnimator animator : adapter.animators) {
            if (animator.isStarted()) animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing starts only unstarted animators, leaving a pulse in progress alone; hiding
        // cancels only running ones.
        if (visibility == View.VISIBLE) {
            for (ValueAnimator animator : adapter.animators) {
                if (!animator.isStarted()) animator.start();
            }
        } else {
            for (ValueAnimator animator : adapter.animators) {
                if (animator.isRunning()) animator.cancel();
            }
        }
    }

    /**
     * 分割线
     */
    public static class ImageItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Receives itemCount from the view, so the last adapter position is spanCount-1.
         */
        public int spanCount;
        public boolean bottomDivider; // false: top; true: bottom.
        public int dividerHeight; // 分割线高度
        public Paint dividerPaint; // 分割线画笔

        public ImageItemDecoration(Context context, int spanCount, boolean bottomDivider) {
            this.spanCount = spanCount;
            this.bottomDivider = bottomDivider;
            // Computed once as dp2px(context, 10) and used both as the reserved gap and as the
            // strip thickness.
            dividerHeight = AppUtils.CollectionUtils.dp2px(context, 10);
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(ContextCompat.getColor(context, R.color.skeleton_loading_divider_bg));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Any adapter other than ImageAdapter gets no offset from this decoration, and onDraw
            // skips it the same way.
            if (!(parent.getAdapter() instanceof ImageAdapter)) return;

            if (bottomDivider) {
                // Only the item at position spanCount-1, e.g. 2 when spanCount is 3, reserves room
                // below itself.
                if (parent.getChildAdapterPosition(view) != spanCount - 1) outRect.set(0, 0, 0, 0);
                else outRect.set(0, 0, 0, dividerHeight);
            } else outRect.set(0, dividerHeight, 0, 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof ImageAdapter)) return;

            // Runs before the children are drawn and paints into the gaps reserved by
            // getItemOffsets, each strip spanning the width between the parent's left and right
            // padding.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (bottomDivider) {
                    // Picks the last attached child rather than the adapter position checked in
                    // getItemOffsets, so the strip goes under whichever child is laid out last.
                    if (i == (childCount - 1)) {
                        c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
                    }
                } else {
                    // Fills the dividerHeight band directly above each child's top edge.
                    c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
                }
            }
        }
    }

    public static class ImageAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Integer> items;
        public List<ValueAnimator>  animators;

        public ImageAdapter(Context context, List<Integer> items) {
            this.context = context;
            this.items = items;
            // Filled only through onBindViewHolder, holding one animator for each holder currently
            // bound.
            this.animators = new ArrayList<>(items.size());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The default returns 0, giving every row the same view type.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_skeleton_loading, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // A holder bound before still owns its earlier animator, which is cancelled and
            // dropped from the list first.
            if (viewHolder.lightAnim != null) {
                viewHolder.lightAnim.cancel();
                animators.remove(viewHolder.lightAnim);
            }

            // Goes from 255 to 102 in 500 ms and then, with REVERSE, back to 255, repeating
            // forever in a 1000 ms cycle; ImageSkeletonAlphaListener receives each update with
            // this adapter and holder.
            ValueAnimator lightAnim = ValueAnimator.ofInt(255, 102); // FF - 66
            lightAnim.setInterpolator(new LinearInterpolator());
            lightAnim.setDuration(500);
            lightAnim.setRepeatCount(ValueAnimator.INFINITE);
            lightAnim.setRepeatMode(ValueAnimator.REVERSE);
            lightAnim.addUpdateListener(new ImageSkeletonAlphaListener(this, viewHolder));
            // Every bind replaces the holder's previous animator here, and setVisibility starts or
            // cancels all of them.
            viewHolder.lightAnim = lightAnim;
            animators.add(lightAnim);
            lightAnim.start();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public View imageView,titleView, topContentView, bottomContentView;
            /**
             * Package-private, unlike the views; onBindViewHolder reads it to cancel the previous
             * animator.
             */
            ValueAnimator lightAnim;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                // Four placeholder views are looked up once per inflated row, including
                // view_image, which the grid and horizontal layouts lack.
                imageView = itemView.findViewById(R.id.view_image);
                titleView = itemView.findViewById(R.id.view_title);
                topContentView = itemView.findViewById(R.id.view_top_content);
                bottomContentView = itemView.findViewById(R.id.view_bottom_content);
            }
        }
    }
}
