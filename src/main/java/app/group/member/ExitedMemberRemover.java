/*
 * Takes one group-member entity and drops its memberId from that group's exited-member set in
 * MemberCacheManager, so updateMembers can move a returning member out of the exited state.
 */
package app.group.member;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.Set;

import com.annimon.stream.function.Consumer;

public final class ExitedMemberRemover implements Consumer {

    public static final ExitedMemberRemover INSTANCE = new ExitedMemberRemover();

    @Override
    public final void accept(Object groupMember) {
        // The input must be a PureGroupMemberEntity; any other object fails this cast with
        // ClassCastException.
        PureGroupMemberEntity entity = (PureGroupMemberEntity) groupMember;
        String groupId = entity.groupId;
        String memberId = entity.memberId;
        Set<String> exitedMembers = MemberCacheManager.getExitedMembers(groupId);
        if (exitedMembers.contains(memberId)) {
            exitedMembers.remove(memberId);
        }
    }
}
