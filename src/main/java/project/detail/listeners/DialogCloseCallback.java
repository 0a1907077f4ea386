/*
 * Dismisses the confirmation dialog stored in the activity's dataLoader field when the user
 * confirms and also when the user cancels. Both paths do the same thing and skip the call when the
 * field is null.
 */
package project.detail.listeners;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class DialogCloseCallback implements ConfirmDialog.ConfirmCallback {
    public final ProjectDetailActivity activity;

    public DialogCloseCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ConfirmDialog dialog = this.activity.dataLoader;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        ConfirmDialog dialog = this.activity.dataLoader;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
