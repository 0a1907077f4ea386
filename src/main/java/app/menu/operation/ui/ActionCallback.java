/*
 * Confirm-dialog callback bound to a PopupMenu: confirming posts the presenter's current vertex
 * through postVertexEvent and then closes the dialog, while cancelling only closes it.
 */
package app.menu.operation.ui;

import app.ui.confirmdialog.ConfirmDialog;

public class ActionCallback implements ConfirmDialog.ConfirmCallback {
    public final PopupMenu presenter;

    public ActionCallback(PopupMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        this.presenter.postVertexEvent(this.presenter.vertexEntity);
        ConfirmDialog gestureHelper = this.presenter.gestureHelper;
        // The dialog field is checked for null each time, so a callback with no dialog set still
        // posts the vertex without throwing.
        if (gestureHelper != null) {
            gestureHelper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        ConfirmDialog gestureHelper = this.presenter.gestureHelper;
        if (gestureHelper != null) {
            gestureHelper.dismissDialog();
        }
    }
}
