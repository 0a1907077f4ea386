/*
 * Stream predicate over group members. With the flag off every member passes; with it on, members
 * whose idoId WelcomeNames.isIdoId accepts are dropped.
 */
package project.member.add.util;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import app.vertex.cache.WelcomeNames;

public final class PureGroupMemberIdoIdFilter implements Predicate {
    public final boolean excludeEmptyIdoId;

    public PureGroupMemberIdoIdFilter(boolean exclude) {
        this.excludeEmptyIdoId = exclude;
    }

    @Override
    public final boolean test(Object obj) {
        PureGroupMemberEntity entity = (PureGroupMemberEntity) obj;
        return !this.excludeEmptyIdoId || !WelcomeNames.isIdoId(entity.idoId);
    }
}
