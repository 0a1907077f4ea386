/*
 * Handles the confirm button on the remove screen and chooses how to leave by the fragment's
 * isSlidingMode flag.
 */
package app.project.member.remove.listener;

import android.view.View;

import app.navigation.AppRouter;
import app.util.AppUtils;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class RemoveConfirmClickListener implements View.OnClickListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public RemoveConfirmClickListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Sliding mode opens the project detail for groupId and finishes this screen after 200 ms.
        // Otherwise the click acts as back, and only while the fragment is valid.
        if (fragment.isSlidingMode) {
            AppRouter.getInstance().openProjectDetail(false, fragment.groupId);
            fragment.finishActivityDelayed(200L);
        } else {
            if (!AppUtils.CollectionUtils.isFragmentInvalid(fragment)) {
                fragment.getActivity().onBackPressed();
            }
        }
    }
}
