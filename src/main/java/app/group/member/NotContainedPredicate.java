/*
 * Accepts a group-member entity whose memberId is not in the given set, reading that set live;
 * updateGroupMembers uses it for exited members.
 */
package app.group.member;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.Set;

import com.annimon.stream.function.Predicate;

public final class NotContainedPredicate implements Predicate {
    public final Set excludedMembers;

    public NotContainedPredicate(Set excludedMembers) {
        this.excludedMembers = excludedMembers;
    }

    @Override
    public final boolean test(Object member) {
        return !excludedMembers.contains(((PureGroupMemberEntity) member).memberId);
    }
}
