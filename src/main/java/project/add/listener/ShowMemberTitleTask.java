/*
 * A Step that, when executed, loads the add-member title string from resources and sets it on the
 * activity's titleView. It produces no value, so it is typed as Step<Void>.
 */
package project.add.listener;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.rxutil.task.Step;
import app.util2.ResourceUtils;

// Sets the title to the add-member title
public class ShowMemberTitleTask extends Step<Void> {
    public final ProjectAddActivity activity;

    public ShowMemberTitleTask(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ProjectAddActivity activity = this.activity;
        String addMemberTitle = ResourceUtils.getString2(R.string.add_project_member_title);
        activity.titleView.setText(addMemberTitle);
    }
}
