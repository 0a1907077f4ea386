package project.add.listener;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.rxutil.task.Step;
import app.util2.KeyboardUtils;

// Shows the member add fragment for the created group,
// closing the keyboard first when it is visible
public class ShowContentTask extends Step<Void> {
    public final ProjectAddActivity activity;

    public ShowContentTask(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ProjectAddActivity activity = this.activity;
        if (activity.keyboardVisible) {
            // Nothing is shown in this branch. The flag records the request, and only the keyboard
            // toggle happens now.
            activity.pendingMemberAction = true;
            KeyboardUtils.toggleKeyboard(activity);
        } else {
            activity.showMemberAddFragment(activity.createdGroup);
        }
    }
}
