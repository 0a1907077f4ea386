/*
 * Passes a group-member entity only when its memberId is absent from the held set; the set is kept
 * by reference, so later additions to it change the outcome.
 */
package app.group.member;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.Set;

import com.annimon.stream.function.Predicate;

public final class MemberNotInSetPredicate implements Predicate {
    public final Set excludedMembers;

    public MemberNotInSetPredicate(Set excludedMembers) {
        this.excludedMembers = excludedMembers;
    }

    @Override
    public final boolean test(Object member) {
        return !this.excludedMembers.contains(((PureGroupMemberEntity) member)
                .memberId);
    }
}
