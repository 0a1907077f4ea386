/*
 * Acts on the remove-members confirmation dialog. Confirming sends the fragment's selected uids to
 * the model as a member list update for groupId. Either choice closes the dialog held in
 * fragment.pageStateHelper.
 */
package app.project.member.remove.listener;

import app.project.member.remove.callback.RemoveMemberCallback;
import app.ui.confirmdialog.ConfirmDialog;

import com.selvotra.mind.module.project.member.remove.action.presenter.ProjectMemberRemoveActionFragmentPresenter;
import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

import com.annimon.stream.Stream;

import java.util.List;

public class RemoveDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final ProjectMemberRemoveActionFragment fragment;

    public RemoveDialogCallback(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // update the project member list with the selected members
        List<String> uids = Stream.of(fragment.selectionManager.selectedUids).collect(com.annimon.stream.Collectors.toList());
        String groupId = fragment.groupId;
        ProjectMemberRemoveActionFragmentPresenter presenter = fragment.presenter;
        // The uids go in the third argument with null in the second; RemoveMemberCallback routes
        // the reply back to this presenter's view.
        presenter.model.updateProjectMembers(groupId, null, uids, new RemoveMemberCallback(presenter));

        // dismiss dialog
        if (fragment.pageStateHelper != null) {
            // The dialog closes as soon as the request is sent, before any reply arrives.
            fragment.pageStateHelper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (fragment.pageStateHelper != null) {
            fragment.pageStateHelper.dismissDialog();
        }
    }
}
