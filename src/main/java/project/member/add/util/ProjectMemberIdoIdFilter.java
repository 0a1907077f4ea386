/*
 * Stream predicate over project member items. With the flag off every item passes; with it on,
 * items whose idoId WelcomeNames.isIdoId accepts are dropped before ProjectMemberSearchTask hands
 * them to the result collector.
 */
package project.member.add.util;

import com.annimon.stream.function.Predicate;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import app.vertex.cache.WelcomeNames;

public final class ProjectMemberIdoIdFilter implements Predicate {
    public final boolean excludeEmptyIdoId;

    public ProjectMemberIdoIdFilter(boolean exclude) {
        this.excludeEmptyIdoId = exclude;
    }

    @Override
    public final boolean test(Object obj) {
        ProjectMemberItem projectMemberItem = (ProjectMemberItem) obj;
        return !this.excludeEmptyIdoId || !WelcomeNames.isIdoId(projectMemberItem.idoId);
    }
}
