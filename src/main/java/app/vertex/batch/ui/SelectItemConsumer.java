/*
 * Stream consumer used by select-all: it marks one list item selected and registers its id with
 * the activity's selection tracker.
 */
package app.vertex.batch.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import java.util.Objects;

import app.vertex.batch.data.SelectionTracker;

public final class SelectItemConsumer implements com.annimon.stream.function.Consumer {
    public final VertexBatchOperationActivity activity;

    public SelectItemConsumer(VertexBatchOperationActivity vBOA) {
        this.activity = vBOA;
    }

    @Override
    public final void accept(Object obj) {
        SelectionTracker selectionTracker;
        VertexBatchOperationActivity vertexBatchOperationActivity = this.activity;
        MultiItemEntity multiItemEntity = (MultiItemEntity) obj;
        Objects.requireNonNull(vertexBatchOperationActivity);
        // Every entry passed in must be a VertexBatchOperationItem, or the cast throws
        // ClassCastException.
        VertexBatchOperationItem vertexBatchOperationItem = (VertexBatchOperationItem) multiItemEntity;
        vertexBatchOperationItem.isSelected = true;
        selectionTracker = vertexBatchOperationActivity.selectionManager;
        // The flag is set before select, so the item is marked even when its id was already
        // tracked.
        selectionTracker.select(vertexBatchOperationItem.id);
    }
}
