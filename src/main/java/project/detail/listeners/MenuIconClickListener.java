package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import java.util.Objects;

/**
 * Menu icon of the project detail toolbar; the tap does nothing.
 */
public class MenuIconClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public MenuIconClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(activity);
    }
}
