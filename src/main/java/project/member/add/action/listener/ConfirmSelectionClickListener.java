/*
 * Turns the current selection into a member update: the uids picked in the fragment's selection
 * set are looked up in its copied member list and sent to the model, and UpdateMemberListCallback,
 * bound to the presenter, receives the result.
 */
package project.member.add.action.listener;

import android.view.View;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

import java.util.List;
import java.util.Set;

import project.member.add.action.callbacks.UpdateMemberListCallback;

public class ConfirmSelectionClickListener implements View.OnClickListener {
    public final ProjectMemberAddActionFragment fragment;

    public ConfirmSelectionClickListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    /** 添加联系人 */
    @Override
    public void onClick(View v) {
        Set selectedUids = this.fragment.selectionSet.selectedUids;
        // The stream runs over memberItemsCopy, not over the set, so the result keeps the list's
        // order and drops any selected uid absent from it; e.g. list [a,b,c] with set {c,a,x}
        // yields [a,c].
        List<String> uids = Stream.of(this.fragment.memberItemsCopy).filter(new MemberUidInSetPredicate(selectedUids)).map(MemberUidMapper.INSTANCE).collect(Collectors.toList());
        String projectId = this.fragment.projectId;
        UpdateMemberListCallback updateCb = new UpdateMemberListCallback(this.fragment.presenter);
        this.fragment.presenter.model.updateProjectMembers(projectId, uids, null, updateCb);
    }
}
