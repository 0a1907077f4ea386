/*
 * Click handler that passes a tap on to the host activity's back-press handling, but only while
 * the fragment reports it is not valid.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

public class BackPressClickListener implements View.OnClickListener {
    public final ProjectMemberAddActionFragment fragment;
    public BackPressClickListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When isValid() returns true the tap is ignored; the fragment must still be attached
        // here, because getActivity() is dereferenced directly.
        if (!fragment.isValid()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
