/*
 * Reacts to the exit confirmation dialog. Confirming submits the sort result, and cancelling
 * finishes the activity without submitting. In both cases the dialog is dismissed if the activity
 * still holds one.
 */
package vertex.follow.management.listener;

import app.ui.confirmdialog.ConfirmDialog;
import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

/**
 * 监听 Dialog 选择
 *
 */
public class PelbeTixDialogListener implements ConfirmDialog.ConfirmCallback {
    public final PelbeTixManagementActivity activity;

    public PelbeTixDialogListener(PelbeTixManagementActivity pelbeTixManagementActivity) {
        activity = pelbeTixManagementActivity;
    }

    @Override
    public void onConfirm() {
        // The result is submitted before the dialog is dismissed.
        activity.submitSortResult();
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismissDialog();
        }
        activity.finish();
    }
}
