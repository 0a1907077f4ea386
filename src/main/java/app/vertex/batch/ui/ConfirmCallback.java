package app.vertex.batch.ui;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class ConfirmCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexBatchOperationActivity activity;

    public ConfirmCallback(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Confirming runs removeVertexBatch before the exit tip dialog is dismissed.
        VertexBatchOperationActivity.removeVertexBatch(activity);
        if (activity.exitTipPopup != null) {
            activity.exitTipPopup.dismissDialog();
        }
    }

    /**
     * Cancelling closes the activity without calling removeVertexBatch.
     */
    @Override
    public void onCanceled() {
        if (activity.exitTipPopup != null) {
            activity.exitTipPopup.dismissDialog();
        }
        activity.finish();
    }
}
