/*
 * Handles both buttons of the main activity's remove-confirmation dialog: confirm updates a vertex
 * note from the data stored on the dialog, and either button then dismisses the dialog.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class ConfirmCancelCallback implements ConfirmDialog.ConfirmCallback {
    public final MainActivity activity;

    public ConfirmCancelCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfirm() {
        MainActivity mainActivity = this.activity;
        ConfirmDialog confirmDialog = mainActivity.removeConfirmDialog;
        // The dialog's secondary data must be a VertexWrapperEntity that supplies org and id, and
        // its primary data one that supplies the other id; any other type throws
        // ClassCastException.
        VertexWrapperEntity vertexWrapperEntity = (VertexWrapperEntity) confirmDialog.secondaryData;
        mainActivity.updateVertexNote(vertexWrapperEntity.org, vertexWrapperEntity.id, ((VertexWrapperEntity) confirmDialog.primaryData).id, confirmDialog.keepOpen);
        ConfirmDialog<VertexWrapperEntity> dialog = this.activity.removeConfirmDialog;
        // The dialog is read again after the update, so dismissal uses whatever dialog the
        // activity holds at that point.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        ConfirmDialog<VertexWrapperEntity> confirmDialog = this.activity.removeConfirmDialog;
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }
}
