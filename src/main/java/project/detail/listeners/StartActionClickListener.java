/*
 * Sends the click on to the activity's navigateToProjectInfo without any checks, the same
 * behaviour as SecondaryActionClickListener.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

public class StartActionClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public StartActionClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.navigateToProjectInfo();
    }
}
