/*
 * Stream consumer that marks a list entry as selected. It sets the entry's isSelected flag and
 * adds its id to the activity's SelectionHelper, which may then report that every item is
 * selected.
 */
package app.edge.batch.operation.listener;

import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

public final class EdgeSelector implements com.annimon.stream.function.Consumer {
    public final LorsaLinOperationActivity activity;
    
    public EdgeSelector(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object MultiItemEntityObject) {
        LorsaLinOperationItem lorsaLinOperationItem = ((LorsaLinOperationItem) MultiItemEntityObject);
        lorsaLinOperationItem.isSelected = true;
        // Duplicate ids are ignored inside addSelectedId.
        this.activity.selectionManager.addSelectedId(lorsaLinOperationItem.id);
    }
}
