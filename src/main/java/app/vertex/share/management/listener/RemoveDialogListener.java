/*
 * Confirm-dialog callback. Confirming calls submitShareChanges on the activity and then dismisses
 * the dialog; cancelling only dismisses it.
 */
package app.vertex.share.management.listener;

import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class RemoveDialogListener implements ConfirmDialog.ConfirmCallback {

    public final VertexShareManagementActivity activity;

    public RemoveDialogListener(VertexShareManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The submit runs even when the helper is null; only the dismissal depends on the helper.
        activity.submitShareChanges();
        if (activity.helper != null) {
            activity.helper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (activity.helper != null) {
            activity.helper.dismissDialog();
        }
    }

}
