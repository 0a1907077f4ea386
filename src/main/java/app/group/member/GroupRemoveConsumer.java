/*
 * Removes one member id from the active-member set of the group fixed at construction;
 * removeMembers builds one per call and feeds it each id in turn.
 */
package app.group.member;

import java.util.Set;

import com.annimon.stream.function.Consumer;

public final class GroupRemoveConsumer implements Consumer {
    public final String groupId;

    public GroupRemoveConsumer(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final void accept(Object member) {
        String memberId = (String) member;
        Set<String> members = MemberCacheManager.getMembers(groupId);
        if (members.contains(memberId)) {
            members.remove(memberId);
        }
    }
}
