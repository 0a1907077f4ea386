/*
 * Has the same behavior as ItemClickListener: each click calls the adapter's toggleSelect with the
 * holder and item fixed at construction. It keeps no state of its own and skips the cancelled
 * check, so it acts during scrolling too.
 */
package vertex.isolated.batch.operation.item;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.isolated.batch.operation.adapter.VertexIsolatedBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

public class ItemViewClickListener implements View.OnClickListener{
    public final VertexIsolatedBatchOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexIsolatedDisplayItem item;

    public ItemViewClickListener(VertexIsolatedBatchOperationItemAdapter adapter, BaseViewHolder holder, VertexIsolatedDisplayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(holder,item);
    }
}
