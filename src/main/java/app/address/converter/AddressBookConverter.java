/*
 * Converts address-book records between the data-layer AddressBookEntity and the UI-layer
 * AddressBookItem, and builds a list of items from the entities whose blacklist flag matches the
 * one requested. The two single-record methods copy the same ten fields by assignment, so they
 * mirror each other. toItemList filters with BlacklistPredicate, and EntityCollector calls toItem
 * on each kept entity and appends the result to the new list.
 */
package app.address.converter;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

import app.util.AppUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressBookConverter {

    /**
     * The fields are copied by reference assignment, so the new entity shares any mutable field
     * values with the source item.
     */
    public static AddressBookEntity toEntity(AddressBookItem addressBookItem) {
        AddressBookEntity address = new AddressBookEntity();
        address.uid = addressBookItem.uid;
        address.remark = addressBookItem.remark;
        address.name = addressBookItem.name;
        address.headUrl = addressBookItem.headUrl;
        address.color = addressBookItem.color;
        address.idoId = addressBookItem.idoId;
        address.phone = addressBookItem.phone;
        address.state = addressBookItem.state;
        address.onBlacklist = addressBookItem.onBlacklist;
        address.owner = addressBookItem.owner;
        return address;
    }

    /**
     * Only the ten mirrored fields are set, so isSelected keeps the default that AddressBookItem
     * gives it.
     */
    public static AddressBookItem toItem(AddressBookEntity addressBookEntity) {
        AddressBookItem address = new AddressBookItem();
        address.uid = addressBookEntity.uid;
        address.remark = addressBookEntity.remark;
        address.name = addressBookEntity.name;
        address.headUrl = addressBookEntity.headUrl;
        address.color = addressBookEntity.color;
        address.idoId = addressBookEntity.idoId;
        address.phone = addressBookEntity.phone;
        address.state = addressBookEntity.state;
        address.onBlacklist = addressBookEntity.onBlacklist;
        address.owner = addressBookEntity.owner;
        return address;
    }

    public static List<AddressBookItem> toItemList(List<AddressBookEntity> entityList,
                                                   boolean blacklisted) {
        ArrayList<AddressBookItem> list = new ArrayList<>();
        // An input the helper does not report as non-empty gets a new empty list back rather than
        // null.
        if (!AppUtils.collections.isNotEmpty(entityList)) {
            return list;
        }

        // Keep only the entries whose blacklist flag matches, converted to items
        StringHelper.streamOf(entityList, entityList)
                .filter(new BlacklistPredicate(blacklisted))
                .forEach(new EntityCollector(list));
        // The caller receives a new ArrayList, filled in stream order, that it may modify. For
        // example, three entities with flags true, false, true and blacklisted=true give two
        // items.
        return list;
    }
}
