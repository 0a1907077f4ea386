package com.selvotra.common.mvx.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable below every item and keeps the newest item of the header type drawn
 * pinned at the top of the list. A header type of -1 pins nothing.
 */
public class CommonPinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The settings; the divider drawable is dividerId (or drawableRes), shown when dividerEnabled,
     * enableDivider or lineVisible is set.
     */
    public static class Builder {

        public final int headerType;

        public boolean headerClickDisabled;

        public boolean disableHeaderClick;

        public int dividerId;

        public int drawableRes;

        public boolean dividerEnabled;

        public boolean enableDivider;

        public boolean lineVisible;

        public boolean lineColoredRound;

        public Builder(int headerType) {
            this.headerType = headerType;
        }
    }

    public final Builder builder;

    private Drawable divider;

    /**
     * The header item currently drawn pinned, or null.
     */
    private View pinnedHeader;

    private int pinnedPosition = RecyclerView.NO_POSITION;

    public CommonPinnedHeaderItemDecoration(Builder builder) {
        this.builder = builder;
    }

    /**
     * Forgets the pinned header, for example after the adapter's data changed.
     */
    public static void reset(CommonPinnedHeaderItemDecoration decoration) {
        if (decoration != null) {
            decoration.pinnedHeader = null;
            decoration.pinnedPosition = RecyclerView.NO_POSITION;
        }
    }

    private Drawable divider(RecyclerView parent) {
        boolean enabled = builder.dividerEnabled || builder.enableDivider || builder.lineVisible;
        int res = builder.dividerId != 0 ? builder.dividerId : builder.drawableRes;
        if (!enabled || res == 0) {
            return null;
        }
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), res);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        Drawable d = divider(parent);
        outRect.set(0, 0, 0, d == null ? 0 : Math.max(0, d.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable d = divider(parent);
        if (d == null) {
            return;
        }
        int height = Math.max(0, d.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = (int) (child.getBottom() + child.getTranslationY());
            d.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            d.draw(canvas);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (builder.headerType == -1 || parent.getAdapter() == null || parent.getChildCount() == 0) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        for (int p = first; p >= 0; p--) {
            if (adapter.getItemViewType(p) == builder.headerType) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (pinnedHeader == null || pinnedPosition != headerPosition) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(headerPosition);
            if (holder == null) {
                return;
            }
            pinnedHeader = holder.itemView;
            pinnedPosition = headerPosition;
        }
        if (pinnedHeader.getTop() >= 0 && pinnedPosition == first) {
            return;
        }
        int save = canvas.save();
        canvas.translate(pinnedHeader.getLeft(), 0);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }
}
