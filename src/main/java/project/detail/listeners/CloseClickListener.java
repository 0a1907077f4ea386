package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * Toolbar back: closes the project detail screen.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public CloseClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
