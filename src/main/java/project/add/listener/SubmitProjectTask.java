/*
 * A Step holding a project name. When executed, it rejects names longer than 20 characters with a
 * warning toast. Otherwise it sends an add-project request through the presenter's model, and an
 * AddProjectCallback reports the outcome to the presenter's view.
 */
package project.add.listener;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.add.presenter.ProjectAddPresenter;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import project.add.callback.AddProjectCallback;
import app.util2.ResourceUtils;

// Submit project task
public class SubmitProjectTask extends Step<Void> {
    public final ProjectAddActivity activity;
    public final String name;

    public SubmitProjectTask(ProjectAddActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void execute() {
        ProjectAddActivity activity = this.activity;
        String projectName = this.name;
        // Project names are limited to 20 characters
        if (projectName.length() > 20) {
            // A 21-character name lands here, while a name of exactly 20 characters is still sent.
            String tips = ResourceUtils.getString2(R.string.tips_project_name_length_limit);
            ToastUtils.show(R.drawable.warning_black, tips);
        } else {
            // The visibility field holds "1" or "0" once VisibilityCheckListener has run, and the
            // parent id is read from syntaxCheck.
            String visibility = activity.visibility;
            String parentId = activity.syntaxCheck;
            ProjectAddPresenter presenter = activity.presenter;
            presenter.model.addProject(projectName, visibility, parentId, new AddProjectCallback(presenter));
        }
    }
}
