/*
 * Closes the member sheet on tap, relying on dismiss doing nothing when the sheet is not showing.
 */
package address.book.dialog;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final BottomMemberDialog dialog;

    public DismissDialogListener(BottomMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
