/*
 * Callback for the activity's exit confirmation dialog. Confirming completes the operation with
 * the flag false, and cancelling closes the activity without completing it.
 */
package app.edge.batch.operation.listener;

import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmCallback {
    public final LorsaLinOperationActivity activity;
    
    public ConfirmDialogListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        boolean exitWithRemoved = false;
        this.activity.handleOperationComplete(exitWithRemoved);
        
        // The dialog field may be null, so each dismissal is guarded. Completion runs before the
        // dismissal either way.
        if (this.activity.exitConfirmDialog != null) {
            this.activity.exitConfirmDialog.dismissDialog();
        }
    }
    
    @Override
    public void onCanceled() {
        if (this.activity.exitConfirmDialog != null) {
            this.activity.exitConfirmDialog.dismissDialog();
        }
        
        // Cancel finishes the activity directly and skips handleOperationComplete.
        this.activity.finish();
    }
}
