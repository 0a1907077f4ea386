/*
 * Stream consumer that appends each group member it receives to the exitedMembers list of the
 * group given at construction; each element must be a RealmGroupMemberEntity or the cast fails.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

public final class ExitedMemberAppender implements com.annimon.stream.function.Consumer {
    public final RealmGroupEntity group;

    public ExitedMemberAppender(RealmGroupEntity group) {
        this.group = group;
    }

    @Override
    public final void accept(Object o) {
        RealmGroupMemberEntity member = (RealmGroupMemberEntity) o;
        group.realmGet$exitedMembers().add(member);
    }
}
