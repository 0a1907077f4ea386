/*
 * Shows a vertical list of pulsing placeholder rows separated by coloured divider strips while
 * content loads. The constructor reads itemCount, fills SkeletonAdapter with that many items, adds
 * a top-divider and a bottom-divider SkeletonItemDecoration and installs a LinearLayoutManager.
 * Each bind creates a ValueAnimator for its holder and records it in the adapter's animators list.
 * releaseAnimator takes that animator out again on rebind or recycling, and setVisibility and the
 * window callbacks start or cancel whatever the list holds.
 */
package com.selvotra.awesome.view.widget.loading.skeleton;

import ui.skeleton.SkeletonAlphaListener;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 骨架屏幕
 */
public class SkeletonLoadingView extends RecyclerView {

    /**
     * Null when obtainStyledAttributes returns null and the constructor returns before building
     * it; the window callbacks check for that.
     */
    public SkeletonAdapter adapter;
    public int itemCount;

    public SkeletonLoadingView(Context context) {
        this(context, null);
    }

    public SkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingView);
        if (typedArray == null) return;

        // Gives 3 rows when the attribute is absent, as with the one-argument constructor passing
        // null attrs.
        itemCount = typedArray.getInteger(R.styleable.SkeletonLoadingView_itemCount, 3);
        typedArray.recycle();

        List<Integer> itemList = new ArrayList<>(itemCount);
        // Only the list's size is used; the values 0 to itemCount-1 are never read.
        for (int i = 0; i < itemCount; i++) itemList.add(i);
        adapter = new SkeletonAdapter(context, itemList);
        setAdapter(adapter);

        // Both decorations get itemCount so the bottom one can find the last position; their
        // offsets add, so a 3-row list has dividerHeight above rows 0, 1 and 2 plus dividerHeight
        // below row 2.
        addItemDecoration(new SkeletonItemDecoration(context, itemCount, false));
        addItemDecoration(new SkeletonItemDecoration(context, itemCount, true));
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view resumes its animators here, and animators already started keep going
        // unchanged.
        if (adapter == null || getVisibility() != View.VISIBLE) return;
        for (ValueAnimator animator : adapter.animators) {
            if (!animator.isStarted()) animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before super.onDetachedFromWindow so the endless animators stop as the view
        // leaves the window.
        if (adapter != null) {
            for (ValueAnimator animator : adapter.animators) {
                if (animator.isStarted()) animator.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Starting only unstarted animators avoids restarting a pulse midway; hiding cancels only
        // those running.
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
    public static class SkeletonItemDecoration extends RecyclerView.ItemDecoration {
        public int itemCount;
        public boolean bottomDivider; // false: top; true: bottom.
        public int dividerHeight; // 分割线高度
        public Paint dividerPaint; // 分割线画笔

        public SkeletonItemDecoration(Context context, int itemCount, boolean bottomDivider) {
            this.itemCount = itemCount;
            this.bottomDivider = bottomDivider;
            // dp2px(context, 10) sets both the reserved gap and the strip thickness.
            dividerHeight = AppUtils.CollectionUtils.dp2px(context, 10);
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(ContextCompat.getColor(context, R.color.skeleton_loading_divider_bg));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SkeletonAdapter)) return;

            if (bottomDivider) {
                // Only position itemCount-1, e.g. 2 for 3 rows, reserves dividerHeight below
                // itself.
                if (parent.getChildAdapterPosition(view) != itemCount - 1) outRect.set(0, 0, 0, 0);
                else outRect.set(0, 0, 0, dividerHeight);
            } else outRect.set(0, dividerHeight, 0, 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SkeletonAdapter)) return;

            // Runs before the rows are drawn and paints inside the gaps reserved by
            // getItemOffsets, from the left padding to the width minus the right padding.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (bottomDivider) {
                    // The bottom strip goes under the last attached child, not under a checked
                    // adapter position.
                    if (i == (childCount - 1)) {
                        c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
                    }
                } else {
                    // Every child gets a strip in the dividerHeight band directly above its top
                    // edge.
                    c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
                }
            }
        }
    }

    public static class SkeletonAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Integer> items;
        public List<ValueAnimator> animators;

        public SkeletonAdapter(Context context, List<Integer> items) {
            this.context = context;
            this.items = items;
            // Holds one entry per bound holder, because releaseAnimator removes a holder's
            // animator on rebind and on recycling.
            this.animators = new ArrayList<>(items.size());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_skeleton_loading, parent, false);
            return new SkeletonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SkeletonViewHolder viewHolder = (SkeletonViewHolder) holder;
            // Clears any animator left from an earlier bind of this holder before a new one is
            // made.
            releaseAnimator(viewHolder);

            // Counts 255 down to 102 over 500 ms, then REVERSE brings it back, an endless 1000 ms
            // cycle; SkeletonAlphaListener receives each update with this adapter and holder.
            ValueAnimator lightAnim = ValueAnimator.ofInt(255, 102); // FF - 66
            lightAnim.setInterpolator(new LinearInterpolator());
            lightAnim.setDuration(500);
            lightAnim.setRepeatCount(ValueAnimator.INFINITE);
            lightAnim.setRepeatMode(ValueAnimator.REVERSE);
            lightAnim.addUpdateListener(new SkeletonAlphaListener(this, viewHolder));
            // Each bind replaces the row's animator in the list that setVisibility starts and cancels.
            animators.add(lightAnim);
            viewHolder.lightAnim = lightAnim;
            lightAnim.start();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // A recycled row no longer shows, so its animator is cancelled and dropped here rather
            // than pulsing until the holder is bound again.
            super.onViewRecycled(holder);
            releaseAnimator((SkeletonViewHolder) holder);
        }

        private void releaseAnimator(SkeletonViewHolder viewHolder) {
            // Does nothing for a holder with no animator, as on its first bind or after an earlier
            // release.
            if (viewHolder.lightAnim == null) return;
            viewHolder.lightAnim.cancel();
            // The animator also loses its SkeletonAlphaListener, and nulling the field below makes
            // a second release of this holder do nothing.
            viewHolder.lightAnim.removeAllUpdateListeners();
            animators.remove(viewHolder.lightAnim);
            viewHolder.lightAnim = null;
        }

        public class SkeletonViewHolder extends RecyclerView.ViewHolder {
            public View titleView, rightIcon, leftIcon, topSubTitle, bottomSubTitle, topContentView, midContentView, bottomContentView;
            ValueAnimator lightAnim;

            public SkeletonViewHolder(@NonNull View itemView) {
                super(itemView);
                // Eight placeholder views are looked up once per inflated row.
                titleView = itemView.findViewById(R.id.view_title);
                rightIcon = itemView.findViewById(R.id.view_right_icon);
                leftIcon = itemView.findViewById(R.id.view_left_icon);
                topSubTitle = itemView.findViewById(R.id.view_top_sub_title);
                bottomSubTitle = itemView.findViewById(R.id.view_bottom_sub_title);
                topContentView = itemView.findViewById(R.id.view_top_content);
                midContentView = itemView.findViewById(R.id.view_mid_content);
                bottomContentView = itemView.findViewById(R.id.view_bottom_content);
            }
        }
    }
}
