/*
 * Cancel-button handler for ConfirmDialog and its subclasses. It only calls the callback's
 * onCanceled, if a callback is set, and leaves closing the dialog to that callback.
 */
package app.ui.confirmdialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.onCanceled();
        }
    }
}
