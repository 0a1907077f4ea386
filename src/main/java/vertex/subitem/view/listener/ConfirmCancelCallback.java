/*
 * Handles the two answers of the activity's confirm dialog: confirming saves the secondary data
 * and closes the dialog, and cancelling closes the dialog and finishes the activity without
 * saving.
 */
package vertex.subitem.view.listener;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class ConfirmCancelCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexSubitemDisplayActivity activity;

    public ConfirmCancelCallback(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Saving is started before the dialog is dismissed.
        VertexSubitemDisplayActivity.saveSecondaryData(activity);
        ConfirmDialog confirmDialog = activity.confirmDialog;
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        // The dialog field may be null, so it is checked before dismissing; finish runs either
        // way.
        ConfirmDialog confirmDialog = activity.confirmDialog;
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        activity.finish();
    }
}
