/*
 * Opens the display screen through the app router for the activity's current organisation id mOrg,
 * passing null as the second argument.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.navigation.AppRouter;

import java.util.Objects;

public class ClearFollowClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ClearFollowClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        // Fails fast with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        AppRouter.getInstance().openEvtaTiaDisplay(activity.mOrg, null);
    }
}
