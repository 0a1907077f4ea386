/*
 * Blank-check filter callback that holds no state and does nothing with the fragment it receives
 * or with any emptiness result.
 */
package app.project.member.remove.listener;

import app.common.support.BlankCheckFilter;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class EmptySelectListener implements BlankCheckFilter.FilterCallback {

    public EmptySelectListener(ProjectMemberRemoveActionFragment fragment) {
    }

    @Override
    public void onResult(boolean empty) {
    }
}
