/*
 * Stream predicate that keeps list entries whose id is in the activity's selected-id set.
 */
package app.edge.batch.operation.listener;

import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

public final class IsItemSelectedPredicate implements com.annimon.stream.function.Predicate {
    public final LorsaLinOperationActivity activity;
    
    public IsItemSelectedPredicate(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean test(Object MultiItemEntityObject) {
        // Entries must be LorsaLinOperationItem; any other type throws ClassCastException.
        return this.activity.selectionManager.selectedIds.contains(((LorsaLinOperationItem) MultiItemEntityObject).id);
    }
}
