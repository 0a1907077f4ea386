/*
 * A stateless filter that keeps only ProjectMemberItem entries from a mixed adapter item list.
 */
package project.vertex.forward.action.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import com.annimon.stream.function.Predicate;

/**
 * 过滤其他类型 保留成员实体 Listener.
 */
public final class MemberItemPredicate implements Predicate<MultiItemEntity> {
    /**
     * Shared single instance; the predicate holds no state, so one object serves every caller.
     */
    public static final MemberItemPredicate INSTANCE = new MemberItemPredicate();

    /**
     * A null entry yields false, because instanceof is false for null.
     */
    @Override
    public boolean test(MultiItemEntity multiItemEntity) {
        //判断是否是 member 实体类型
        return multiItemEntity instanceof ProjectMemberItem;
    }
}
