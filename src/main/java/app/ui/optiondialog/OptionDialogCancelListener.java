/*
 * Click handler for the option sheet's cancel button. It calls the owner's dismiss, which does
 * nothing if the sheet isn't showing.
 */
package app.ui.optiondialog;

import android.view.View;

public class OptionDialogCancelListener implements View.OnClickListener {
    public final OptionDialog dialog;

    public OptionDialogCancelListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
