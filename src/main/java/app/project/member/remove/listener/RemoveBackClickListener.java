/*
 * Handles the back button on the remove screen by passing it to the host activity's back handling.
 */
package app.project.member.remove.listener;

import android.view.View;

import app.util.AppUtils;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class RemoveBackClickListener implements View.OnClickListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public RemoveBackClickListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The validity check guards getActivity(), which can return null for a detached fragment.
        if (!AppUtils.CollectionUtils.isFragmentInvalid(fragment)) {
            fragment.getActivity().onBackPressed();
        }
    }
}
