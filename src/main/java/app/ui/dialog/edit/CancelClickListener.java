/*
 * Forwards a click on the dialog's cancel button to the listener's onCanceled and does nothing
 * when no listener is set.
 */
package app.ui.dialog.edit;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    
    public final EditDialog dialog;
    
    public CancelClickListener(EditDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCanceled();
        }
    }
    
}
