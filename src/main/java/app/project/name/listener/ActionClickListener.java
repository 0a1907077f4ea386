/*
 * Handles the action click on the project-name screen. If the soft keyboard is showing, it sets
 * the activity's finishPending flag and then toggles the keyboard; otherwise it calls
 * collapseIfExpanded with a null argument.
 */
package app.project.name.listener;

import android.view.View;

import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

import app.util2.KeyboardUtils;

public class ActionClickListener implements View.OnClickListener {
    public final ProjectNameActivity activity;

    public ActionClickListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboardShown) {
            activity.finishPending = true;
            KeyboardUtils.toggleKeyboard(activity);
        } else {
            activity.collapseIfExpanded(null);
        }
    }
}
