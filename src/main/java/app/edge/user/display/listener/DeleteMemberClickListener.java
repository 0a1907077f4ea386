/*
 * Builds and shows a confirmation dialog for deleting a member; the dialog is stored on the
 * activity so DeleteMemberConfirmListener can dismiss it, and that listener's confirm path sends
 * the removal request.
 */
package app.edge.user.display.listener;

import android.graphics.Typeface;
import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

public class DeleteMemberClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public DeleteMemberClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmDialog = new ConfirmDialog<>(this.activity, new DeleteMemberConfirmListener(this.activity));
        this.activity.confirmDialog.showDialog(0);
        if (this.activity.confirmDialog != null) {
            // All three texts come from string resources: a title, a cancel label and a delete
            // label, shown through showWithText after the typeface field is set so the title is
            // drawn bold.
            String title = ResourceUtils.getString(R.string.delete_member_vertex_confirm_title);
            String cancel = ResourceUtils.getString(R.string.tips_cancel);
            String confirm = ResourceUtils.getString(R.string.tips_delete);
            ConfirmDialog confirmDialog = this.activity.confirmDialog;
            confirmDialog.titleTypeface = Typeface.DEFAULT_BOLD;
            confirmDialog.showWithText(title, cancel, confirm);
        }
    }
}
