/*
 * Stream predicate that matches entries whose id is in the activity's selected-id set; it runs the
 * same test as IsItemSelectedPredicate.
 */
package app.edge.batch.operation.listener;

import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

public final class SelectedItemPredicate implements com.annimon.stream.function.Predicate {
    public final LorsaLinOperationActivity activity;
    
    public SelectedItemPredicate(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean test(Object MultiItemEntityObject) {
        // Any item that is not an LorsaLinOperationItem fails the cast.
        return this.activity.selectionManager.selectedIds.contains(((LorsaLinOperationItem) MultiItemEntityObject).id);
    }
}
