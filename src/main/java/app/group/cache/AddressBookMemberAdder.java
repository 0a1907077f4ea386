/*
 * Consumer that turns each consumed member id into a group member entity for one project by
 * looking the id up through AddressBookManager. It appends the result to a list supplied by the
 * caller.
 */
package app.group.cache;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import app.address.data.AddressBookManager;
import com.annimon.stream.function.Consumer;

import java.util.List;

public final class AddressBookMemberAdder implements Consumer {
    public final String projectId;
    public final List members;

    @Override
    public final void accept(Object object) {
        String projectId = this.projectId;
        List members = this.members;
        String memberId = (String) object;
        AddressBookEntity addressBook = AddressBookManager.getInstance().getAddressBookById(memberId);
        // An id with no address book entry appends a null placeholder, so the list still gets
        // exactly one slot per consumed id, in consumption order.
        if (addressBook != null) {
            // The role is fixed to "1" and the join time is the moment of consumption. Name, head
            // URL, color and idoId come from the address book entry.
            members.add(new RealmGroupMemberEntity(projectId, memberId, "1", addressBook.name, addressBook.headUrl,
                    addressBook.color, addressBook.idoId, System.currentTimeMillis()));
        } else {
            members.add(null);
        }
    }

    public AddressBookMemberAdder(String projectId, List members) {
        super();

        this.projectId = projectId;
        this.members = members;
    }
}
