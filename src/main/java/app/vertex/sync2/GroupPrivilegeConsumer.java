/*
 * Stream consumer that appends each element it receives to the acls list of one group entity, in
 * arrival order and without checking for duplicates.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;

public final class GroupPrivilegeConsumer implements com.annimon.stream.function.Consumer {
    public final RealmGroupEntity group;

    public GroupPrivilegeConsumer(RealmGroupEntity realmGroupEntity) {
        this.group = realmGroupEntity;
    }

    @Override
    public final void accept(Object obj) {
        group.realmGet$acls().add((RealmGroupPrivilegeEntity) obj);
    }
}
