/*
 * Opens a confirm dialog for clearing all history when clicked, using the top activity or the app
 * context, with ClearHistoryDialogCallback handling the buttons. The dialog is stored in the
 * activity's dataHelper field so that the callback can dismiss it.
 */
package app.edge.delete.display.listener;

import android.content.Context;
import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;
import com.selvotra.utils.AwesomeUtils;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

public class ClearHistoryClickListener implements View.OnClickListener {

    public final EdgeDeleteDisplayActivity activity;

    public ClearHistoryClickListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = AwesomeUtils.getTopActivityOrApp();
        // Each click replaces dataHelper with a new dialog, and the callback always dismisses
        // whichever dialog the field holds at that moment.
        activity.dataHelper = new ConfirmDialog<>(context, new ClearHistoryDialogCallback(activity));
        activity.dataHelper.showDialog(0);
        if (activity.dataHelper != null) {
            String dialogTitle = ResourceUtils.getString2(R.string.clear_history_all_confirm_title);
            String cancel = ResourceUtils.getString2(R.string.tips_cancel);
            String clear = ResourceUtils.getString2(R.string.tips_clear);
            activity.dataHelper.showWithText(dialogTitle, cancel, clear);
        }
    }
}
