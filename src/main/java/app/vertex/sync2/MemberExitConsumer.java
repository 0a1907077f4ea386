/*
 * Consumer that moves a group member out of the group's member list and into its exited list, the
 * reverse of GroupMemberJoinConsumer. The members and exitedMembers sets track the ids in those
 * two lists. Each set is changed alongside its list, so checks by id stay consistent with the
 * lists.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import java.util.Objects;
import java.util.Set;

public final class MemberExitConsumer implements com.annimon.stream.function.Consumer {
   public final GroupRepository handler;
   public final Set members;
   public final RealmGroupEntity group;
   public final Set exitedMembers;

   public MemberExitConsumer(GroupRepository handler, Set members, RealmGroupEntity group, Set exitedMembers) {
      this.handler = handler;
      this.members = members;
      this.group = group;
      this.exitedMembers = exitedMembers;
   }

   @Override
   public final void accept(Object o) {
      RealmGroupMemberEntity member = (RealmGroupMemberEntity) o;
      Objects.requireNonNull(this.handler);
      if (this.members.contains(member.realmGet$memberId())) {
         int index = GroupRepository.indexOfMember(this.handler, this.group.realmGet$members(), member.realmGet$memberId());
         // A negative index leaves the member list as it is, but the id is still removed from the
         // set.
         if (index >= 0) {
            this.group.realmGet$members().remove(index);
         }
         this.members.remove(member.realmGet$memberId());
      }
      // Only ids not yet in exitedMembers are added, keeping one exited entry per member.
      if (!this.exitedMembers.contains(member.realmGet$memberId())) {
         this.group.realmGet$exitedMembers().add(member);
         this.exitedMembers.add(member.realmGet$memberId());
      }
   }
}
