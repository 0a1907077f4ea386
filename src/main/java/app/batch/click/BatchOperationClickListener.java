/*
 * Click handler tied to one row's view holder. It forwards the click to the adapter's
 * itemClickListener and passes the holder, so the listener can tell which row was tapped.
 */
package app.batch.click;

import com.selvotra.mind.module.vertex.batch.operation.adapter.VertexBatchOperationItemAdapter;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public final class BatchOperationClickListener implements View.OnClickListener {

    public final VertexBatchOperationItemAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        VertexBatchOperationItemAdapter vertexBatchOperationItemAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;
        // The listener is read from the adapter at click time, not when this handler is built.
        vertexBatchOperationItemAdapter.itemClickListener.onItemClick(baseViewHolder);
    }

    public BatchOperationClickListener(VertexBatchOperationItemAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
