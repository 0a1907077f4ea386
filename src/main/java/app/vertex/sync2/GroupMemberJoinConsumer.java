/*
 * Consumer that moves a group member into the group's member list and out of its exited list. The
 * members and exitedMembers sets mirror the member ids held in those two lists, so membership
 * checks use the sets instead of scanning Realm lists. Each set is changed right after its list,
 * which keeps each set matching its list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import java.util.Objects;
import java.util.Set;

public final class GroupMemberJoinConsumer implements com.annimon.stream.function.Consumer {
   public final GroupRepository handler;
   public final Set members;
   public final RealmGroupEntity group;
   public final Set exitedMembers;

   public GroupMemberJoinConsumer(GroupRepository handler, Set members, RealmGroupEntity group, Set exitedMembers) {
      this.handler = handler;
      this.members = members;
      this.group = group;
      this.exitedMembers = exitedMembers;
   }

   @Override
   public final void accept(Object o) {
      RealmGroupMemberEntity member = (RealmGroupMemberEntity) o;
      Objects.requireNonNull(this.handler);
      // A member id already in the set is not added again, so repeated joins leave a single entry.
      if (!this.members.contains(member.realmGet$memberId())) {
         this.group.realmGet$members().add(member);
         this.members.add(member.realmGet$memberId());
      }
      if (this.exitedMembers.contains(member.realmGet$memberId())) {
         int index = GroupRepository.indexOfMember(this.handler, this.group.realmGet$exitedMembers(), member.realmGet$memberId());
         // A negative index skips the list removal, but the id is still dropped from the set
         // below.
         if (index >= 0) {
            this.group.realmGet$exitedMembers().remove(index);
         }
         this.exitedMembers.remove(member.realmGet$memberId());
      }
   }
}
