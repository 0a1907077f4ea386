/*
 * Adapts a list of items to a RecyclerView whose rows may have header and footer slots around the
 * items. Subclasses give a layout id for each item through getItemType and fill the row's views in
 * convert. getItemViewType turns each new layout id into a view type and records the pair in two
 * maps, which onCreateViewHolder then reads to inflate the row. Grid and staggered-grid layouts
 * are told to stretch header and footer rows across all spans.
 */
package com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public LayoutInflater layoutInflater;

    /**
     * Header and footer types resolve to 16 and 17, below the item view types, which start at 264.
     */
    private static final int ITEM_VIEW_TYPE_HEADER_ROOT = 17;
    public static final int ITEM_VIEW_TYPE_HEADER = ITEM_VIEW_TYPE_HEADER_ROOT - 1;  // header view type
    public static final int ITEM_VIEW_TYPE_FOOTER = ITEM_VIEW_TYPE_HEADER_ROOT;     // footer view type

    // 默认的下标类型(用于避免默认的类型和自定义类型的冲突,所以要有一些偏移量,以避免覆盖)
    public int nextViewType = 263;

    public int headerViewTypeBase = 300; // header view type
    public int lastViewType = -1;

    public List<T> items = new ArrayList<>();

    public Context context;

    //Key:viewType value:itemType(layout_id)
    public Map<Integer, Integer> viewTypeToLayoutId = new HashMap<>();

    //Key:itemType(layout_id) value:viewType
    public Map<Integer, Integer> itemTypeToViewType = new HashMap<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int adjPostion);
    }

    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * made later.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemChildClickListener {

    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int adjPostion);
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {

    }


    public interface OnItemChildLongClickListener {

    }


    public OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Must return a layout resource id: it is stored as the row's layout and passed to inflate
     * when its view type is first created.
     */
    public abstract int getItemType(int pos, T item);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public SuperBaseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                baseViewHolder = new BaseViewHolder(null, this.context);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                baseViewHolder = new BaseViewHolder(null, this.context);
                break;
            default:
                // The map entry exists because RecyclerView asks getItemViewType for a position
                // before it creates a holder of that type.
                final BaseViewHolder itemHolder = new BaseViewHolder(layoutInflater.inflate(viewTypeToLayoutId.get(viewType), parent, false), context);
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current index, which is -1 (NO_POSITION) if the row was removed.
                    itemHolder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, itemHolder.getAdapterPosition()));
                }
                if (onItemLongClickListener != null) {
                    itemHolder.itemView.setOnLongClickListener(v -> {
                        onItemLongClickListener.onItemLongClick(v, itemHolder.getAdapterPosition());
                        // Returning true consumes the long press, so no regular click follows it.
                        return true;
                    });
                }
                baseViewHolder = itemHolder;
        }

        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        // With both counts at zero the total is just the list size, so 5 items give 5.
        return items.size() + getHeadersCount() + getFootersCount();
    }

    /**
     * [headerView][itemView1][itemView2][footerView]
     */
    @Override
    public int getItemViewType(int position) {

        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return ITEM_VIEW_TYPE_HEADER;
        }

        // adjPosition indexes items; with zero headers it equals position, so position 3 reads
        // items.get(3).
        int adjPosition = position - numHeaders;
        int adapterCount = items.size();

        if (adjPosition < adapterCount) {
            int itemType = getItemType(adjPosition, items.get(adjPosition));

            if (itemTypeToViewType.containsKey(itemType)) {
                return itemTypeToViewType.get(itemType);
            }

            // first time this item type is seen: assign a new view type
            ++nextViewType;
            // Pre-increment makes the first layout id map to 264 and the next distinct one to 265;
            // a repeated id reuses its stored type.
            itemTypeToViewType.put(itemType, nextViewType);
            // The reverse entry lets onCreateViewHolder, which receives only the view type, find
            // the layout to inflate.
            viewTypeToLayoutId.put(itemTypeToViewType.get(itemType), itemType);
            return itemTypeToViewType.get(itemType);
        }

        // Positions past the last item fall into the footer slots.
        return ITEM_VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == ITEM_VIEW_TYPE_HEADER || viewType == ITEM_VIEW_TYPE_FOOTER) {
            return;
        }

        int adjPosition = position - getHeadersCount();

        // convert receives the item's index in items, not the adapter position.
        convert(holder, items.get(adjPosition), adjPosition);
        holder.getAdapterPosition();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        super.onViewAttachedToWindow(holder);

        int itemViewType = holder.getItemViewType();
        if (itemViewType == ITEM_VIEW_TYPE_HEADER || itemViewType == ITEM_VIEW_TYPE_FOOTER) {// 这样是为了横向占满
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Only staggered grids use these params; grid layouts are handled by the span lookup
            // set in onAttachedToRecyclerView.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is set only if the layout manager was assigned before the adapter was
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    boolean layoutFull = false;
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case ITEM_VIEW_TYPE_HEADER:
                            layoutFull = true;
                            break;
                        case ITEM_VIEW_TYPE_FOOTER:
                            layoutFull = true;
                            break;
                        default:
                            break;
                    }
                    // With a span count of 3, header and footer rows take 3 spans and each item
                    // takes 1, so items sit three to a row.
                    return layoutFull ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private int getHeadersCount() {
        return 0;
    }

    private int getFootersCount() {
        return 0;
    }
}
