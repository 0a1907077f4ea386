/*
 * Consumer that copies each plain group member into a new Realm member entity and appends it to
 * the members list of the group it was built with.
 */
package app.group.cache;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import com.annimon.stream.function.Consumer;

public final class MemberAdder implements Consumer {
    public final RealmGroupEntity group;

    @Override
    public final void accept(Object object) {
        RealmGroupEntity group = this.group;
        PureGroupMemberEntity member = (PureGroupMemberEntity) object;
        RealmGroupMemberEntity entity = new RealmGroupMemberEntity(
                member.groupId, member.memberId, member.role, member.memberName, member.headUrl, member.color, member.idoId, member.joinTime
        );
        // The field mapping is identical to ExitedMemberAdder. Only the destination list differs.
        group.realmGet$members().add(entity);
    }

    public MemberAdder(RealmGroupEntity group) {
        super();
        this.group = group;
    }
}
