package com.selvotra.common.mvx.recyclerview.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A list adapter whose items choose their layout by type: an item that is a MultiItemEntity is
 * shown with the layout registered for its getItemType(). Subclasses register their types in
 * registerItemTypes, addItemTypes or initItemTypes, which init / initAdapter run.
 */
public abstract class BaseHeaderAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    /**
     * Set while the list scrolls (dragging or settling).
     */
    public boolean isScrolling;

    public BaseHeaderAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void registerItemTypes() {
    }

    public void addItemTypes() {
    }

    /**
     * Registers the item types through registerItemTypes and addItemTypes.
     */
    public void initItemTypes() {
        registerItemTypes();
        addItemTypes();
    }

    public void init() {
        initItemTypes();
    }

    public void initAdapter() {
        initItemTypes();
    }

    public void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Rebinds the item at the data position, counting the header views before it.
     */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            return super.onCreateDefViewHolder(parent, viewType);
        }
        return createBaseViewHolder(parent, layoutId);
    }
}
