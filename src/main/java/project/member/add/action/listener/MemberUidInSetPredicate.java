/*
 * Stream predicate that keeps a member item only when its uid is in the given set, using the set's
 * own contains check.
 */
package project.member.add.action.listener;

import com.annimon.stream.function.Predicate;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import java.util.Set;

public final class MemberUidInSetPredicate implements Predicate<ProjectMemberItem> {
    public final Set uids;

    public MemberUidInSetPredicate(Set set) {
        this.uids = set;
    }

    @Override
    public final boolean test(ProjectMemberItem projectMemberItem) {
        // Matching relies on the uid's equals and hashCode as the set applies them.
        return this.uids.contains(projectMemberItem.uid);
    }
}
