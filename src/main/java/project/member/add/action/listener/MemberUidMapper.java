/*
 * Stateless stream function that maps a member item to its uid; the one shared INSTANCE, created
 * once in the static initializer, serves every use.
 */
package project.member.add.action.listener;

import com.annimon.stream.function.Function;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

public final class MemberUidMapper implements Function<ProjectMemberItem, String> {
    public static final MemberUidMapper INSTANCE;

    static {
        INSTANCE = new MemberUidMapper();
    }

    @Override
    public final String apply(ProjectMemberItem item) {
        // The uid is returned as it is, with no trimming or null check.
        return item.uid;
    }
}
