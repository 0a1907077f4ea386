/*
 * Toggles selection of one row in the batch-operation adapter on tap; holder and item are fixed at
 * construction, so a listener left on a recycled holder keeps acting on the item it was built
 * with.
 */
package edge.batch.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;

public final class BatchOperationClickListener implements View.OnClickListener {

    public final LorsaLinOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final LorsaLinOperationItem item;

    public BatchOperationClickListener(LorsaLinOperationItemAdapter adapter, BaseViewHolder holder, LorsaLinOperationItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleSelect(holder, item);
    }
}
