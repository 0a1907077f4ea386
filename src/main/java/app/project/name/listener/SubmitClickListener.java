/*
 * Submits on click: reads the trimmed text of the name field and pushes a ProjectNameSubmitTask
 * for it into the activity's debouncer subject, where the task runs the length check and the
 * request.
 */
package app.project.name.listener;

import android.view.View;

import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

public class SubmitClickListener implements View.OnClickListener {
    public final ProjectNameActivity activity;

    public SubmitClickListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String newName = activity.nameEditText.getTextTrimmed();
        activity.debouncer.subject.onNext(new ProjectNameSubmitTask(activity, newName));
    }
}
