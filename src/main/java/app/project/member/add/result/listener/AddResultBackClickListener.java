/*
 * Handles the back button on the add-result screen by passing it to the host activity's back
 * handling.
 */
package app.project.member.add.result.listener;

import android.view.View;

import app.util.AppUtils;

import com.selvotra.mind.module.project.member.add.result.view.ProjectMemberAddResultFragment;

public class AddResultBackClickListener implements View.OnClickListener {

    public final ProjectMemberAddResultFragment fragment;

    public AddResultBackClickListener(ProjectMemberAddResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skips the call while the fragment is reported invalid, since getActivity() could then be
        // null.
        if (!AppUtils.CollectionUtils.isFragmentInvalid(fragment)) {
            fragment.getActivity().onBackPressed();
        }
    }
}
