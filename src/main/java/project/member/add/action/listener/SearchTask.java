/*
 * Throttled step that runs a fuzzy member search: the model matches the keyword, fixed when the
 * step was created, against the fragment's copied member list, and passes the results to
 * FuzzyFindCallback with the same list and keyword.
 */
package project.member.add.action.listener;

import com.selvotra.mind.module.project.member.add.action.presenter.ProjectMemberAddActionFragmentPresenter;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import java.util.List;

import app.rxutil.task.Step;
import project.member.add.action.callbacks.FuzzyFindCallback;

public class SearchTask extends Step<Void>
{
    public final ProjectMemberAddActionFragment fragment;
    public final String keyword;

    public SearchTask(ProjectMemberAddActionFragment fragment, String keyword) {
        super();
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void execute() {
        // The list is read when the step executes, not when it was created, so the search sees any
        // change made to memberItemsCopy in between.
        List<ProjectMemberItem> addressbookList = this.fragment.memberItemsCopy;
        ProjectMemberAddActionFragmentPresenter presenter = this.fragment.presenter;
        presenter.model.searchProjectMembers(this.keyword, addressbookList, new FuzzyFindCallback(presenter, addressbookList, this.keyword));

    }

}
