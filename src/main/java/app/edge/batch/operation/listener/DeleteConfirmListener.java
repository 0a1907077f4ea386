/*
 * Confirm callback for the removal dialog. On confirm it removes each selected id through
 * EdgeRemover, rebuilds LorsaLinCache.positionMap from the order that remains, marks the activity
 * changed and completes with the flag true. Either button then dismisses the dialog, and with an
 * empty selection confirm only dismisses it.
 */
package app.edge.batch.operation.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

import app.ui.confirmdialog.ConfirmDialog;

import lorsalin.selection.LorsaLinCache;

import java.util.List;
import java.util.Set;

public class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final LorsaLinOperationActivity activity;
    
    public DeleteConfirmListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        //确认移出
        Set<String> selected = this.activity.selectionManager.selectedIds;
        
        if (app.util.AppUtils.CollectionUtils.isNotEmpty(selected)) {
            com.annimon.stream.Stream.of(selected)
                    .forEach(new EdgeRemover(this.activity));
            
            // Positions shift after removals, so the map is cleared and refilled from the current
            // order. For example, items a,b,c with b removed map a to 0 and c to 1.
            LorsaLinCache.positionMap.clear();
            
            List<MultiItemEntity> lorsaLinOperationItemList = this.activity.items;
            
            if (app.util.AppUtils.CollectionUtils.isNotEmpty(lorsaLinOperationItemList)) {
                int repositionIndex = 0;
                
                for (MultiItemEntity MultiItemEntityObject : lorsaLinOperationItemList) {
                    // The cast assumes every entry in items is a LorsaLinOperationItem; any other
                    // type throws ClassCastException.
                    String id = ((LorsaLinOperationItem) MultiItemEntityObject).id;
                    
                    LorsaLinCache.positionMap.put(id, repositionIndex);
                    
                    repositionIndex = repositionIndex + 1;
                }
            }
            
            // The change state is updated after the list and map reflect the removal, and before
            // completion.
            this.activity.updateChangeState();
            boolean exitWithRemoved = true;
            this.activity.handleOperationComplete(exitWithRemoved);
        }
        
        if (this.activity.confirmDialog != null) {
            this.activity.confirmDialog.dismissDialog();
        }
    }
    
    @Override
    public void onCanceled() {
        if (this.activity.confirmDialog != null) {
            this.activity.confirmDialog.dismissDialog();
        }
    }
}
