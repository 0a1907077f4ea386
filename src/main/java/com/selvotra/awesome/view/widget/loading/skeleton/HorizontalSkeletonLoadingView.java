/*
 * Shows a fixed number of pulsing placeholder items side by side while content loads. The
 * constructor reads itemCount from the SkeletonLoadingView styleable, fills HorizontalAdapter with
 * that many items and installs a horizontal, non-reversed layout manager. Every bind gives its
 * holder a fresh ValueAnimator and records it in the adapter's animators list. Window attach and
 * detach and setVisibility walk that list to start or cancel the animators.
 */
package com.selvotra.awesome.view.widget.loading.skeleton;

import ui.skeleton.NonScrollingHorizontalLayoutManager;
import ui.skeleton.HorizontalSkeletonAlphaListener;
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
 * @desc : 列表骨架骨架屏幕：Horizontal 布局
 */
public class HorizontalSkeletonLoadingView extends RecyclerView {

    /**
     * Left null if obtainStyledAttributes returns null and the constructor returns early; the
     * window callbacks check for that.
     */
    public HorizontalAdapter adapter;
    public int itemCount;

    public HorizontalSkeletonLoadingView(Context context) {
        this(context, null);
    }

    public HorizontalSkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingView);
        if (typedArray == null) return;

        // Falls back to 3 items when the attribute is absent, including when attrs is null from
        // the one-argument constructor.
        itemCount = typedArray.getInteger(R.styleable.SkeletonLoadingView_itemCount, 3);
        typedArray.recycle();

        List<Integer> itemList = new ArrayList<>(itemCount);
        // The values 0 to itemCount-1 only set the adapter's size.
        for (int i = 0; i < itemCount; i++) itemList.add(i);
        adapter = new HorizontalAdapter(context, itemList);
        setAdapter(adapter);

        init();
        setLayoutManager(new NonScrollingHorizontalLayoutManager(this, context, RecyclerView.HORIZONTAL, false));
    }

    public final void init() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view resumes its animators on attach, and animators already started are
        // left alone.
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
            // Cancels every recorded animator without checking its state, so the endless pulses
            // stop once the view leaves the window.
            animator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing starts only animators not yet started, so a running pulse is not restarted from
        // 255; hiding cancels only those running.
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

    public static class HorizontalAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Integer> items;
        public List<ValueAnimator> animators;

        public HorizontalAdapter(Context context, List<Integer> items) {
            this.context = context;
            this.items = items;
            // Holds one entry per bound holder, since each bind removes its holder's previous
            // animator before adding the new one.
            this.animators = new ArrayList<>(items.size());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The default returns 0, so every item uses one view type.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_skeleton_loading, parent, false);
            return new HorizontalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HorizontalViewHolder viewHolder = (HorizontalViewHolder) holder;
            // A rebound holder's old animator is cancelled and removed so that only the new one
            // drives its views.
            if (viewHolder.animator != null) {
                viewHolder.animator.cancel();
                animators.remove(viewHolder.animator);
            }

            // Runs 255 down to 102 over 500 ms and, with REVERSE and INFINITE, back up again
            // without end, a 1000 ms round trip; HorizontalSkeletonAlphaListener receives each
            // update with this adapter and holder.
            ValueAnimator lightAnim = ValueAnimator.ofInt(255, 102); // FF - 66
            lightAnim.setInterpolator(new LinearInterpolator());
            lightAnim.setDuration(500);
            lightAnim.setRepeatCount(ValueAnimator.INFINITE);
            lightAnim.setRepeatMode(ValueAnimator.REVERSE);
            lightAnim.addUpdateListener(new HorizontalSkeletonAlphaListener(this, viewHolder));
            animators.add(lightAnim);
            viewHolder.animator = lightAnim;
            lightAnim.start();
        }

        public class HorizontalViewHolder extends RecyclerView.ViewHolder {
            public View titleView, topContentView, bottomContentView;
            /**
             * Named animator here, where the other skeleton holders call it lightAnim;
             * onBindViewHolder uses it to cancel the previous one.
             */
            public ValueAnimator animator;

            public HorizontalViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.view_title);
                topContentView = itemView.findViewById(R.id.view_top_content);
                bottomContentView = itemView.findViewById(R.id.view_bottom_content);
            }
        }
    }
}
