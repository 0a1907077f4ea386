/*
 * Stream consumer that maps each group member into a new address book entity and appends it to the
 * caller's list in stream order. toAddressBookList uses it to build the search response list.
 */
package project.member.add.util;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import app.cache.disk.CacheManager;

import java.util.List;

public final class PureGroupMemberToAddressBookCollector implements Consumer {
    public final List targetList;

    public PureGroupMemberToAddressBookCollector(List targetList) {
        this.targetList = targetList;
    }

    @Override
    public final void accept(Object obj) {
        PureGroupMemberEntity pureGroupMemberEntity = (PureGroupMemberEntity) obj;
        AddressBookEntity addressBookEntity = new AddressBookEntity();

        addressBookEntity.uid = pureGroupMemberEntity.memberId;
        addressBookEntity.name = pureGroupMemberEntity.memberName;
        // remark is filled with the member name rather than left unset; phone, state and
        // onBlacklist are not set.
        addressBookEntity.remark = addressBookEntity.name;
        addressBookEntity.headUrl = pureGroupMemberEntity.headUrl;
        addressBookEntity.color = pureGroupMemberEntity.color;
        addressBookEntity.idoId = pureGroupMemberEntity.idoId;
        // owner is the current user's uid from CacheManager, the same as in fromGroupMember.
        addressBookEntity.owner = CacheManager.getInstance().getUid();
        this.targetList.add(addressBookEntity);
    }
}
