/*
 * On click, calls executeCommandListAsync on the shared CommandCache instance; the activity is
 * only checked for null and is not otherwise used.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.command.cache.CommandCache;

import java.util.Objects;

public class ResetClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ResetClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        // Throws NullPointerException before any command runs if the listener holds no activity.
        Objects.requireNonNull(activity);
        CommandCache.getInstance().executeCommandListAsync();
    }
}
