package com.selvotra.user.module.center.notification.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of the notification list: each row but the header row gets the
 * divider drawable (its height) below it.
 */
public class NotificationPinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public final int headerType;
    public final boolean hasHeader;
    public final int resId;
    public final boolean sticky;
    public Drawable divider;

    public NotificationPinnedHeaderItemDecoration(Builder builder) {
        this.headerType = builder.headerType;
        this.hasHeader = builder.hasHeader;
        this.resId = builder.resId;
        this.sticky = builder.sticky;
    }

    public final Drawable divider(View view) {
        if (divider == null && resId != 0) {
            divider = ContextCompat.getDrawable(view.getContext(), resId);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader && position == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        Drawable d = divider(view);
        outRect.set(0, 0, 0, d == null ? 0 : Math.max(0, d.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable d = divider(child);
            if (d == null || (hasHeader && parent.getChildAdapterPosition(child) == 0)) {
                continue;
            }
            int top = child.getBottom();
            d.setBounds(child.getLeft(), top, child.getRight(), top + Math.max(0, d.getIntrinsicHeight()));
            d.draw(c);
        }
    }

    /**
     * The settings: the header view type, whether the list starts with a header row, the divider
     * drawable and whether headers stay pinned.
     */
    public static class Builder {
        public int headerType;
        public boolean hasHeader;
        public int resId;
        public boolean sticky;

        public Builder(int headerType) {
            this.headerType = headerType;
        }
    }
}
