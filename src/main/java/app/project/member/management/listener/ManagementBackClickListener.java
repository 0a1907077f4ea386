/*
 * Routes a back-button click on the member management screen to the activity's own onBackPressed,
 * so any override there decides what back does.
 */
package app.project.member.management.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.management.view.ProjectMemberManagementActivity;

public class ManagementBackClickListener implements View.OnClickListener {

    public final ProjectMemberManagementActivity activity;

    public ManagementBackClickListener(ProjectMemberManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
