/*
 * Toggles selection of its row in the batch-operation adapter on tap, acting on the holder and
 * item captured at construction, the same work BatchOperationClickListener does.
 */
package edge.batch.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;

public class ItemClickListener implements View.OnClickListener {

    public final LorsaLinOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final LorsaLinOperationItem item;

    public ItemClickListener(LorsaLinOperationItemAdapter adapter, BaseViewHolder holder, LorsaLinOperationItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(holder, item);
    }
}
