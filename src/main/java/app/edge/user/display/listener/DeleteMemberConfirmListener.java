/*
 * Handles the member-delete dialog: confirming asks the presenter's model to remove the shown
 * contact's uid from the activity's org, with QuitMemberCallback reporting the result; both
 * confirm and cancel dismiss the dialog stored on the activity.
 */
package app.edge.user.display.listener;

import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.ui.confirmdialog.ConfirmDialog;
import g.r.g.a.c.f.a.callback.QuitMemberCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteMemberConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final EdgeUserDisplayActivity activity;

    public DeleteMemberConfirmListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onConfirm() {
        // Wrapped in an ArrayList so the list passed on is a resizable list holding exactly one
        // uid, not the fixed-size view that Arrays.asList returns.
        List<String> members = new ArrayList<>(Arrays.asList(new String[]{this.activity.addressBookEntity.uid}));
        String org = this.activity.org;
        EdgeUserDisplayPresenter presenter = this.activity.presenter;
        presenter.model.cleanQuitProjectMemberList(org, members, new QuitMemberCallback(presenter, org, members));
        // Dismissed right after the request is sent, without waiting for its result.
        if (this.activity.confirmDialog != null) {
            this.activity.confirmDialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (this.activity.confirmDialog != null) {
            this.activity.confirmDialog.dismissDialog();
        }
    }
}
