/*
 * On click, goes back at once through the activity's handleBack when the keyboard is hidden. When
 * the keyboard is visible, it only sets pendingBack and toggles the keyboard, leaving the flag to
 * record that back is still owed.
 */
package project.add.listener;

import android.view.View;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.util2.KeyboardUtils;

// Handles back on click, closing the keyboard first when it is visible
public class ConfirmClickListener implements View.OnClickListener {
    public final ProjectAddActivity activity;

    public ConfirmClickListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboardVisible) {
            activity.pendingBack = true;
            KeyboardUtils.toggleKeyboard(activity);
        } else {
            activity.handleBack(null);
        }
    }
}
