/*
 * Click handler that closes the fragment's customer service dialog.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.user.module.mine.view.MineFragment;

public class DismissDialogClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public DismissDialogClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The null check covers a dialog that was never created, and dismiss is only called while
        // the dialog is showing.
        if (fragment.customerServiceDialog != null && fragment.customerServiceDialog.isShowing()) {
            fragment.customerServiceDialog.dismiss();
        }
    }
}
