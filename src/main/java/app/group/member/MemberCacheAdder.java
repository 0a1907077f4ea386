/*
 * Adds a member entity's memberId to the active-member set of the entity's own group;
 * updateMembers runs it over each entity, so one list may touch several groups.
 */
package app.group.member;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.Set;

import com.annimon.stream.function.Consumer;

public final class MemberCacheAdder implements Consumer {

    public static final MemberCacheAdder INSTANCE = new MemberCacheAdder();

    @Override
    public final void accept(Object groupMemberEntity) {
        PureGroupMemberEntity entity = (PureGroupMemberEntity) groupMemberEntity;
        Set<String> members = MemberCacheManager.getMembers(entity.groupId);
        if (!members.contains(entity.memberId)) {
            members.add(entity.memberId);
        }
    }
}
