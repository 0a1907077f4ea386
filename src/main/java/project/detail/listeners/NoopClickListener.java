/*
 * Checks on click that the activity reference is non-null, throwing NullPointerException if it is
 * null, and otherwise changes nothing.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import java.util.Objects;

public class NoopClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public NoopClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
    }
}
