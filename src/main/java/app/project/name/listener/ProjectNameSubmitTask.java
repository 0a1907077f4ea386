/*
 * A debounced step that submits a project rename. Names over 20 characters get a warning toast and
 * no request. Other names are sent through the presenter's model with an UpdateProjectNameCallback
 * that reports the result to the presenter's view. The activity's orgId serves as the project id,
 * both for the request and for the callback's cache lookup.
 */
package app.project.name.listener;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.name.presenter.ProjectNamePresenter;
import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

import app.project.name.callback.UpdateProjectNameCallback;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;

public class ProjectNameSubmitTask extends Step<Void> {
    public final ProjectNameActivity activity;
    public final String projectName;

    public ProjectNameSubmitTask(ProjectNameActivity activity, String projectName) {
        this.activity = activity;
        this.projectName = projectName;
    }

    @Override
    public void execute() {
        // Names longer than 20 characters are rejected with a warning
        if (projectName.length() > 20) {
            String tips = ResourceUtils.getString(R.string.tips_project_name_length_limit);
            ToastUtils.show(R.drawable.warning_black, tips);
        } else {
            String projectId = activity.orgId;
            ProjectNamePresenter presenter = activity.presenter;
            presenter.model.updateProjectName(projectId, projectName,
                    new UpdateProjectNameCallback(presenter, projectId, projectName));
        }
    }
}
