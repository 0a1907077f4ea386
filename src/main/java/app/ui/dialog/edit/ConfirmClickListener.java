/*
 * Forwards a confirm click to the dialog's listener with the url and name last stored by the text
 * watchers, each trimmed of outer whitespace.
 */
package app.ui.dialog.edit;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    
    public final EditDialog dialog;
    
    public ConfirmClickListener(EditDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.url.trim(), dialog.name.trim());
        }
    }
    
}
