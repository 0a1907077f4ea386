/*
 * Reports a row to the adapter's item listener as long-clicked the moment a finger goes down on
 * the view, with no hold delay.
 */
package edge.batch.listener;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;

public class BatchTouchListener implements View.OnTouchListener {

    public final LorsaLinOperationItemAdapter adapter;
    public final BaseViewHolder holder;

    public BatchTouchListener(LorsaLinOperationItemAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.onItemClickListener.onItemLongClick(holder);
        }
        // Returning true for every action consumes the whole gesture, so the view's own click and
        // long-click handling never runs.
        return true;
    }
}
