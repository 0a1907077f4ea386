/*
 * Marks each display item it receives as selected and adds its pure vertex entity's id to the
 * activity's selection helper. This keeps the item's own flag and the tracked ids in step.
 */
package vertex.isolated.batch.operation.view;

import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

import com.annimon.stream.function.Consumer;

public final class SelectItemConsumer implements Consumer {

    public final VertexIsolatedBatchOperationActivity activity;

    public SelectItemConsumer(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        VertexIsolatedBatchOperationActivity activity = this.activity;
        ((VertexIsolatedDisplayItem) obj).isSelected = true;
        activity.edgeSelectHelper.select(((VertexIsolatedDisplayItem) obj).pureVertexEntity.id);
    }
}
