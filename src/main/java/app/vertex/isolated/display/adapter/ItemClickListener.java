/*
 * Row click handler for the isolated display list that posts the bound item through the adapter,
 * the same path a click on the name span takes.
 */
package app.vertex.isolated.display.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.isolated.display.adapter.VertexIsolatedDisplayItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

public final class ItemClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexIsolatedDisplayItem item;

    public ItemClickListener(VertexIsolatedDisplayItemAdapter adapter, BaseViewHolder holder, VertexIsolatedDisplayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Unlike the span callback, no destroyed check is made, so a row click posts even while
        // the list is scrolling.
        adapter.postDisplayItemEvent(item);
    }
}
