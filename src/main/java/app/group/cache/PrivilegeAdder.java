/*
 * Consumer that converts each plain group privilege into a Realm privilege entity and appends it
 * to the acls list of the bound group. The group id, member id, vertex id and acl are carried over
 * unchanged.
 */
package app.group.cache;

import com.selvotra.data.center.group.model.entity.PureGroupPrivilegeEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;

import com.annimon.stream.function.Consumer;

public final class PrivilegeAdder implements Consumer {
    public final RealmGroupEntity group;

    @Override
    public final void accept(Object object) {
        RealmGroupEntity group = this.group;
        PureGroupPrivilegeEntity privilege = (PureGroupPrivilegeEntity) object;
        RealmGroupPrivilegeEntity entity = new RealmGroupPrivilegeEntity(
                privilege.groupId, privilege.memberId, privilege.vertexId, privilege.acl
        );
        group.realmGet$acls().add(entity);
    }

    public PrivilegeAdder(RealmGroupEntity group) {
        super();
        this.group = group;
    }
}
