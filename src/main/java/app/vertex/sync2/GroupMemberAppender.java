/*
 * Stream consumer that appends each incoming RealmGroupMemberEntity to the members list of the
 * group it was built with; GroupUpdateTask uses it after clearing that list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

public final class GroupMemberAppender implements com.annimon.stream.function.Consumer {
    public final RealmGroupEntity group;

    public GroupMemberAppender(RealmGroupEntity group) {
        this.group = group;
    }

    @Override
    public final void accept(Object o) {
        RealmGroupMemberEntity member = (RealmGroupMemberEntity) o;
        group.realmGet$members().add(member);
    }
}
