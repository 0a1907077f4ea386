/*
 * Confirmation dialog callback: confirm deletes the selected vertices and then dismisses the tip
 * popup, while cancel dismisses the popup and finishes the activity.
 */
package app.vertex.batch.ui;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class ConfirmCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexBatchOperationActivity activity;

    public ConfirmCallback(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Deletion runs before the popup is dismissed, so the dialog stays up while the delete is
        // issued.
        VertexBatchOperationActivity.deleteSelectedVertices(activity);
        if (activity.tipPopup != null) {
            activity.tipPopup.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (activity.tipPopup != null) {
            activity.tipPopup.dismissDialog();
        }
        activity.finish();
    }
}
