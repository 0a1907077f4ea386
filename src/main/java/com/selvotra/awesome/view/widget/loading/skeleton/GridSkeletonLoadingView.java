/*
 * Shows a fixed number of pulsing placeholder cells in a grid while content loads. The constructor
 * reads itemCount and spanCount from the SkeletonLoadingView styleable, fills GridAdapter with
 * that many items and installs the grid layout manager. Each bind creates a ValueAnimator for its
 * holder and records it in the adapter's animators list. setVisibility and the window attach and
 * detach callbacks walk that list to start or cancel every animator in it.
 */
package com.selvotra.awesome.view.widget.loading.skeleton;

import ui.skeleton.NonScrollingGridLayoutManager;
import ui.skeleton.GridSkeletonAlphaListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 列表骨架骨架屏幕：Grid 布局
 */
public class GridSkeletonLoadingView extends RecyclerView {

    /**
     * Stays null when obtainStyledAttributes returns null and the constructor exits early; the
     * attach and detach callbacks test for that.
     */
    public GridAdapter adapter;
    /**
     * These default to 3 cells and 2 spans when the attributes are absent; spanCount is only
     * handed to the layout manager.
     */
    public int itemCount, spanCount;


    public GridSkeletonLoadingView(Context context) {
        this(context, null);
    }

    public GridSkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingView);
        if (typedArray == null) return;

        itemCount = typedArray.getInteger(R.styleable.SkeletonLoadingView_itemCount, 3);
        spanCount = typedArray.getInteger(R.styleable.SkeletonLoadingView_spanCount, 2);
        typedArray.recycle();

        // Holds 0 to itemCount-1, e.g. [0, 1, 2] by default; only its size matters, since the
        // adapter never reads the values.
        List<Integer> itemList = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) itemList.add(i);
        adapter = new GridAdapter(context, itemList);
        setAdapter(adapter);

        init();
        initLayoutManager(context);
    }

    public final void init() {
    }

    public final void initLayoutManager(Context context) {
        setLayoutManager(new NonScrollingGridLayoutManager(this, context, spanCount));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing starts only animators not yet started, so a pulse already under way is not
        // restarted; hiding cancels only running ones.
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A hidden view that is re-attached keeps its animators stopped until
        // setVisibility(VISIBLE) is called.
        if (adapter == null || getVisibility() != View.VISIBLE) return;
        for (ValueAnimator animator : adapter.animators) {
            if (!animator.isStarted()) animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter == null) return;
        for (ValueAnimator animator : adapter.animators) {
            // The animators repeat forever, so they are cancelled while off-window;
            // onAttachedToWindow starts them again.
            if (animator.isStarted()) animator.cancel();
        }
    }

    public static class GridAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Integer> items;
        public List<ValueAnimator> animators;

        public GridAdapter(Context context, List<Integer> items) {
            this.context = context;
            this.items = items;
            this.animators = new ArrayList<>(items.size());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The default returns 0, so every cell shares one view type and one layout.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_skeleton_loading, parent, false);
            return new GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            // A rebound holder still owns its earlier animator; cancelling and removing it first
            // keeps one animator per cell and one list entry per holder.
            if (viewHolder.lightAnim != null) {
                viewHolder.lightAnim.cancel();
                animators.remove(viewHolder.lightAnim);
            }

            // Counts 255 down to 102 in 500 ms, then REVERSE runs it back up, so one full cycle
            // takes 1000 ms and repeats forever; each value goes to GridSkeletonAlphaListener with
            // this adapter and holder.
            ValueAnimator lightAnim = ValueAnimator.ofInt(255, 102); // FF - 66
            lightAnim.setInterpolator(new LinearInterpolator());
            lightAnim.setDuration(500);
            lightAnim.setRepeatCount(ValueAnimator.INFINITE);
            lightAnim.setRepeatMode(ValueAnimator.REVERSE);
            lightAnim.addUpdateListener(new GridSkeletonAlphaListener(this, viewHolder));
            animators.add(lightAnim);
            // Kept on the holder so the holder's next bind can find and cancel this animator.
            viewHolder.lightAnim = lightAnim;
            lightAnim.start();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            public View titleView, topContentView, bottomContentView;
            public ValueAnimator lightAnim;

            public GridViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.view_title);
                topContentView = itemView.findViewById(R.id.view_top_content);
                bottomContentView = itemView.findViewById(R.id.view_bottom_content);
            }
        }
    }
}
