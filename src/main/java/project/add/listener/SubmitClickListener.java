/*
 * On click, wraps the trimmed project name in a SubmitProjectTask and pushes it into the
 * activity's clickThrottle subject instead of running it here. This listener makes no blank check
 * itself; the length limit is applied by the task.
 */
package project.add.listener;

import android.view.View;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

// Submits the trimmed project name on click
public class SubmitClickListener implements View.OnClickListener {
    public final ProjectAddActivity activity;

    public SubmitClickListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String projectName = activity.nameEditText.getTextTrimmed();
        activity.clickThrottle.subject.onNext(new SubmitProjectTask(activity, projectName));
    }
}
