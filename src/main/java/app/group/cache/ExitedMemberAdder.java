/*
 * Consumer that copies each plain group member into a new Realm member entity and appends it to
 * the exitedMembers list of the group it was built with.
 */
package app.group.cache;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import com.annimon.stream.function.Consumer;

public final class ExitedMemberAdder implements Consumer {
    public final RealmGroupEntity group;

    @Override
    public final void accept(Object object) {
        RealmGroupEntity group = this.group;
        PureGroupMemberEntity member = (PureGroupMemberEntity) object;
        RealmGroupMemberEntity entity = new RealmGroupMemberEntity(
                member.groupId, member.memberId, member.role, member.memberName, member.headUrl, member.color, member.idoId, member.joinTime
        );
        // The fields map the same way as in MemberAdder. Only the target list differs, so members
        // that pass through here do not land in the active members list.
        group.realmGet$exitedMembers().add(entity);
    }

    public ExitedMemberAdder(RealmGroupEntity group) {
        super();
        this.group = group;
    }
}
