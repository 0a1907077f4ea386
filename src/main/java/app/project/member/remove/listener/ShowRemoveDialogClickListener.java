/*
 * Opens the confirmation dialog for removing the selected members, wires it to
 * RemoveDialogCallback and fills its title and button texts from string resources.
 */
package app.project.member.remove.listener;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class ShowRemoveDialogClickListener implements View.OnClickListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public ShowRemoveDialogClickListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // show dialog
        FragmentActivity activity = fragment.getActivity();
        // The dialog is stored on the fragment so RemoveDialogCallback can dismiss it; each click
        // replaces the previous reference with a new dialog.
        fragment.pageStateHelper = new ConfirmDialog<>(activity, new RemoveDialogCallback(fragment));
        fragment.pageStateHelper.showDialog(0);
        if (fragment.pageStateHelper != null) {
            String title = ResourceUtils.getString2(R.string.remove_member_confirm_title);
            String cancelText = ResourceUtils.getString2(R.string.tips_cancel);
            String confirmText = ResourceUtils.getString2(R.string.tips_remove);
            // The bold typeface is set before showWithText applies the title, cancel and remove
            // texts.
            fragment.pageStateHelper.titleTypeface = Typeface.DEFAULT_BOLD;
            fragment.pageStateHelper.showWithText(title, cancelText, confirmText);
        }
    }
}
