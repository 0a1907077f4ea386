/*
 * Click handler with two exits: during project creation it opens the project's detail page and
 * finishes this screen after a short delay; otherwise it acts like BackPressClickListener.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import app.navigation.AppRouter;

public class CloseOrBackClickListener implements View.OnClickListener {

    public final ProjectMemberAddActionFragment fragment;
    public CloseOrBackClickListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isCreatingProject) {
            AppRouter.getInstance().openProjectDetail(false, this.fragment.projectId);
            // Keeps this activity alive for 200 ms after the detail screen is requested, instead
            // of finishing it at once.
            this.fragment.finishActivityDelayed(200L);
        } else {
            // Outside creation mode the back press fires only when isValid() is false.
            if (!this.fragment.isValid()) {
                this.fragment.getActivity().onBackPressed();
            }
        }
    }
}
