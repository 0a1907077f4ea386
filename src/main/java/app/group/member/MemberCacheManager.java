/*
 * Keeps two in-memory caches of member ids per group id, one for active members and one for
 * members who have exited. Each method here reads a set through getMembers or getExitedMembers and
 * edits that set in place, so edits last only because it is the set held in the map. removeMembers
 * and updateMembers move ids between the two sets, updateGroupMembers rebuilds them from a fetched
 * group, and the boolean flags decide whether the exited set is touched.
 */
package app.group.member;

import android.util.ArrayMap;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import app.util.AppUtils;
import app.util2.CollectionUtils;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberCacheManager {
    /**
     * Maps group id to active member ids; it is public and static, so it is shared by every caller
     * in the process.
     */
    public static final Map<String, Set<String>> membersByGroup = new ArrayMap<>();
    public static final Map<String, Set<String>> exitedMembersByGroup = new ArrayMap<>();

    /**
     * {@code groupId} 部门 / 团队
     * {@code memberIds} 成员id
     * {@code isExitedMember} 是否为已退出成员
     */
    public static void removeMembers(String groupId, List<String> memberIds, boolean isExitedMember) {
        if (AppUtils.CollectionUtils.isNotEmpty(memberIds)) {
            GroupRemoveConsumer remover = new GroupRemoveConsumer(groupId);
            for (String memberId : memberIds) {
                remover.accept(memberId);
            }
        }

        // With the flag set, the removed ids are also recorded as exited; e.g. removing [a, b]
        // from group g leaves members(g) without a and b and exitedMembers(g) holding both.
        if (isExitedMember) {
            Set<String> exitedMembers = MemberCacheManager.getExitedMembers(groupId);
            if (AppUtils.CollectionUtils.isNotEmpty(memberIds)) {
                memberIds.forEach(member -> {
                    if (!exitedMembers.contains(member)) {
                        exitedMembers.add(member);
                    }
                });
            }
        }
    }

    public static Set<String> getExitedMembers(String groupId) {
        return CollectionUtils.getOrCreateSet(exitedMembersByGroup, groupId);
    }

    public static Set<String> getMembers(String groupId) {
        return CollectionUtils.getOrCreateSet(membersByGroup, groupId);
    }

    public static boolean isExitedMember(String groupId, String memberId) {
        return MemberCacheManager.getExitedMembers(groupId).contains(memberId);
    }

    public static boolean isMember(String groupId, String memberId) {
        return MemberCacheManager.getMembers(groupId).contains(memberId);
    }

    /**
     * With the flag false only the active set counts; with it true an id in either set passes,
     * e.g. an id held only in exitedMembers(g) returns true only when the flag is set.
     */
    public static boolean isMemberOrExited(String groupId, String memberId, boolean isExitedMember) {
        return isExitedMember ? MemberCacheManager.isMember(groupId, memberId) || MemberCacheManager.isExitedMember(groupId, memberId) : MemberCacheManager.isMember(groupId, memberId);
    }

    public static void updateGroupMembers(PureGroupEntity pureGroupEntity, boolean isExitedMember) {
        Set<String> members = MemberCacheManager.getMembers(pureGroupEntity.id);
        // Clearing first makes the result mirror pureGroupEntity.members exactly, so ids cached
        // earlier but absent from the entity are dropped.
        members.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(pureGroupEntity.members)) {
            // The predicate reads the same set being filled. In this stream library, iterator()
            // returns the stream's single underlying iterator, so calling it on each pass advances
            // one cursor.
            Stream memberStream = Stream.of(pureGroupEntity.members).filter(new MemberNotInSetPredicate(members));
            while (memberStream.iterator().hasNext()) {
                members.add(((PureGroupMemberEntity) memberStream.iterator().next()).memberId);
            }
        }

        if (isExitedMember) {
            Set<String> exitedMembers = MemberCacheManager.getExitedMembers(pureGroupEntity.id);
            // The exited set is reset only when the flag is set; otherwise it keeps its previous
            // contents.
            exitedMembers.clear();
            if (AppUtils.CollectionUtils.isNotEmpty(pureGroupEntity.exitedMembers)) {
                Stream exitedStream = Stream.of(pureGroupEntity.exitedMembers).filter(new NotContainedPredicate(exitedMembers));
                while (exitedStream.iterator().hasNext()) {
                    exitedMembers.add(((PureGroupMemberEntity) exitedStream.iterator().next()).memberId);
                }
            }
        }
    }

    /**
     * Each entity is added to its own group's active set, and with the flag set it is also removed
     * from that group's exited set; e.g. entity (g, a) with a exited ends up in members(g) only.
     */
    public static void updateMembers(List<PureGroupMemberEntity> groupMemberEntities, boolean isExitedMember) {
        if (AppUtils.CollectionUtils.isNotEmpty(groupMemberEntities)) {
            for (PureGroupMemberEntity groupMemberEntity : groupMemberEntities) {
                MemberCacheAdder.INSTANCE.accept(groupMemberEntity);
            }
        }

        if (isExitedMember && AppUtils.CollectionUtils.isNotEmpty(groupMemberEntities)) {
            for (PureGroupMemberEntity groupMemberEntity : groupMemberEntities) {
                ExitedMemberRemover.INSTANCE.accept(groupMemberEntity);
            }
        }
    }
}
