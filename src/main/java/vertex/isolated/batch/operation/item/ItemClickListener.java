/*
 * Toggles one row's selection through the adapter, using the holder and item captured when the row
 * was bound. Unlike the span callback, it does not check the adapter's cancelled flag, so taps
 * still toggle selection while the list is scrolling.
 */
package vertex.isolated.batch.operation.item;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.isolated.batch.operation.adapter.VertexIsolatedBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

public final class ItemClickListener implements View.OnClickListener {
    public final VertexIsolatedBatchOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexIsolatedDisplayItem item;

    public ItemClickListener(VertexIsolatedBatchOperationItemAdapter adapter, BaseViewHolder holder, VertexIsolatedDisplayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.toggleSelect(this.holder, this.item);
    }
}
