/*
 * Handles the confirm button on the add-result screen: it opens the project detail page for the
 * fragment's projectId, then closes the current screen after a 200 ms delay.
 */
package app.project.member.add.result.listener;

import android.view.View;

import app.navigation.AppRouter;

import com.selvotra.mind.module.project.member.add.result.view.ProjectMemberAddResultFragment;

public class AddResultConfirmClickListener implements View.OnClickListener {

    public final ProjectMemberAddResultFragment fragment;

    public AddResultConfirmClickListener(ProjectMemberAddResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openProjectDetail(false, fragment.projectId);
        fragment.finishActivityDelayed(200L);
    }
}
