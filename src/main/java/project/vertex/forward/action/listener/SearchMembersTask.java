/*
 * A debounced step that runs a keyword search over the fragment's full member list through the
 * presenter's model. The keyword is fixed when the step is built, while the member list is read
 * only when the step runs. The callback receives the same list and keyword.
 */
package project.vertex.forward.action.listener;

import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.vertex.forward.action.presenter.ProjectVertexForwardActionFragmentPresenter;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

import app.rxutil.task.Step;

import app.project.vertex.forward.callback.FuzzyFindAddressBookCallback;

import java.util.List;

/**
 * 搜索成员任务，交给 {@link ProjectVertexForwardActionFragment#debouncer} 防抖执行
 */
public class SearchMembersTask extends Step<Void> {
    public final ProjectVertexForwardActionFragment fragment;
    /**
     * Trimmed, non-blank search text captured when the step was queued.
     */
    public final String keyword;

    public SearchMembersTask(ProjectVertexForwardActionFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void execute() {
        // Read at execution time, so the search uses the member list as it stands when the
        // debouncer fires.
        List<ProjectMemberItem> members = fragment.allMembers;
        ProjectVertexForwardActionFragmentPresenter presenter = fragment.presenter;
        presenter.model
                .inviteMembers(keyword, members, new FuzzyFindAddressBookCallback(presenter, members, keyword));
    }
}
