/*
 * Forwards a click to the activity's back handling, so the tapped view gets the same behavior as
 * the system back action, whatever the activity defines there.
 */
package project.vertex.forward.listener;

import android.view.View;

import com.selvotra.mind.module.project.vertex.forward.view.ProjectVertexForwardActivity;

public class BackClickListener implements View.OnClickListener {
    public final ProjectVertexForwardActivity activity;

    public BackClickListener(ProjectVertexForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
