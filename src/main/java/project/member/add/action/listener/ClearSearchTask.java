/*
 * A throttled step that empties the search results; SearchTextWatcher queues it when the keyword
 * is blank.
 */
package project.member.add.action.listener;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

import app.rxutil.task.Step;

public class ClearSearchTask extends Step<Void> {

    public final ProjectMemberAddActionFragment fragment;

    public ClearSearchTask(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Null is the value passed for the no-keyword case.
        this.fragment.showSearchResults(null);
    }
}
