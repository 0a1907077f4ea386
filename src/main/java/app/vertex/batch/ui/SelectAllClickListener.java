/*
 * Toggles select-all for the batch list. When the tracker reports all selected, every item's flag
 * is cleared along with the tracker. Otherwise each item is marked selected through
 * SelectItemConsumer, which also adds its id to the tracker. Afterwards the adapter is fully
 * refreshed, and the remove control is enabled only when at least one id remains selected.
 */
package app.vertex.batch.ui;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import com.annimon.stream.Stream;

public class SelectAllClickListener implements View.OnClickListener {
    public final VertexBatchOperationActivity activity;

    public SelectAllClickListener(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = VertexBatchOperationActivity.tag;
        LogUtils.log(Log.INFO, tag,
                "initSelectAllIcon onClick: mVertexBatchOperationItemList=" + activity.items);
        LogUtils.log(Log.INFO, tag, "handleSelectAll: isVertexAllSelected=" + activity.selectionManager.allSelected);
        // Toggle: deselect everything when all are selected, otherwise select all
        if (activity.selectionManager.allSelected) {
            if (CollectionUtils.isNotEmpty(activity.items)) {
                Stream stream = Stream.of(activity.items);
                while (stream.iterator().hasNext()) {
                    ((VertexBatchOperationItem) stream.iterator().next()).isSelected = false;
                }
            }
            // Clearing the tracker notifies its listener with false, so the select-all icon
            // resets.
            activity.selectionManager.clearSelection();
        } else if (CollectionUtils.isNotEmpty(activity.items)) {
            // The tracker ignores ids it already holds, so the all-selected notification fires
            // once, when the last missing id is added.
            Stream.of(activity.items).forEach(new SelectItemConsumer(activity));
        }
        activity.adapter.notifyDataSetChanged();
        activity.setRemoveEnabled(activity.selectionManager.selectedIds.size() > 0);
        LogUtils.log(Log.DEBUG, tag, "handleSelectAll: isVertexAllSelected=" + activity.selectionManager.allSelected);
    }
}
