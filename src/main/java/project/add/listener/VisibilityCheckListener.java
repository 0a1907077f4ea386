/*
 * On click, reads the visibility switch and stores "1" when it is checked, or "0" otherwise, in
 * the activity's visibility field. SubmitProjectTask later sends that field with the add-project
 * request.
 */
package project.add.listener;

import android.view.View;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

// Listener when clicking the visibility toggle
public class VisibilityCheckListener implements View.OnClickListener {
    public final ProjectAddActivity activity;

    public VisibilityCheckListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isVisible = activity.visibilitySwitch.isChecked();
        activity.visibility = isVisible ? "1" : "0";
    }
}
