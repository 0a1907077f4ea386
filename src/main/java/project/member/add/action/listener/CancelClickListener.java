/*
 * Click handler that opens the address book finder screen through the app-wide router singleton,
 * whatever the fragment's state.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import app.navigation.AppRouter;

public final class CancelClickListener implements View.OnClickListener {
    public final ProjectMemberAddActionFragment fragment;

    public CancelClickListener(ProjectMemberAddActionFragment projectMemberAddActionFragment) {
        this.fragment = projectMemberAddActionFragment;
    }

    @Override
    public final void onClick(View view) {
        // No check of the fragment is made, so the finder is requested on every tap, repeated taps
        // included.
        AppRouter.getInstance().openAddressBookFinder();
    }
}
