/*
 * Click listener for a list row that hands its stored view holder and item to the adapter's
 * toggleSelection; the row's own view argument is not used.
 */
package vertex.subitem.adapter.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.subitem.display.adapter.VertexSubitemDisplayItemAdapter;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;

/**
 * Declared final, so no subclass can change what a click does.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VertexSubitemDisplayItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexSubitemDisplayItem item;

    public ItemClickListener(VertexSubitemDisplayItemAdapter adapter, BaseViewHolder holder, VertexSubitemDisplayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The holder and item passed here are the ones given at construction, not looked up from the
     * clicked view, so each bound row needs its own listener instance.
     */
    @Override
    public final void onClick(View v) {
        adapter.toggleSelection(holder, item);
    }
}
