/*
 * Confirm dialog callback for removing rows. On confirm, each selected id is taken out of the
 * activity's item list and adapter through RemoveVertexConsumer, and the activity is marked as
 * changed. Cancel only dismisses the tip popup.
 */
package app.vertex.batch.ui;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import java.util.Set;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.CollectionUtils;
import com.annimon.stream.Stream;

public class DeleteConfirmCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexBatchOperationActivity activity;

    public DeleteConfirmCallback(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // This is the tracker's own set, and removing rows does not take ids out of it.
        Set<String> vertexIdSet = activity.selectionManager.selectedIds;

        // With an empty or missing selection nothing is removed and updateHasChanges is skipped,
        // but the popup is still dismissed.
        if (CollectionUtils.isNotEmpty(vertexIdSet)) {
            Stream.of(vertexIdSet).forEach(new RemoveVertexConsumer(activity));

            activity.updateHasChanges();
        }
        if (activity.tipPopup != null) {
            activity.tipPopup.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {

        if (activity.tipPopup != null) {
            activity.tipPopup.dismissDialog();
        }
    }
}
