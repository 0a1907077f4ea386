/*
 * Passes the click to the activity's navigateToProjectInfo, exactly as StartActionClickListener
 * does, so both lead to the same place.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

public class SecondaryActionClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public SecondaryActionClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.navigateToProjectInfo();
    }
}
