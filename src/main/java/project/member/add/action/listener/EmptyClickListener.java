/*
 * No-op click handler; once set on a view, it takes that view's taps and does nothing with them,
 * and it ignores the fragment argument.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

/** Do nothing*/
public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(ProjectMemberAddActionFragment projectMemberAddActionFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
