/*
 * Click handler that leaves this screen for the project's detail page, requested through the
 * router with false as first argument, and finishes the activity 200 ms later.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import app.navigation.AppRouter;

public final class DismissClickListener implements View.OnClickListener {
    public final ProjectMemberAddActionFragment fragment;

    public DismissClickListener(ProjectMemberAddActionFragment projectMemberAddActionFragment) {
        this.fragment = projectMemberAddActionFragment;
    }

    @Override
    public final void onClick(View view) {
        // The same steps as the creation branch of CloseOrBackClickListener, but taken without
        // checking isCreatingProject.
        ProjectMemberAddActionFragment projectMemberAddActionFragment = this.fragment;
        AppRouter.getInstance().openProjectDetail(false, projectMemberAddActionFragment.projectId);
        projectMemberAddActionFragment.finishActivityDelayed(200L);
    }
}
