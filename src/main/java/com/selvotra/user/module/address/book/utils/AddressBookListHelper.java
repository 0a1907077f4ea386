/*
 * Converts address book records between the AddressBookEntity and AddressBookItem shapes, and
 * sorts item lists. Both converters copy the same ten fields, so a round trip keeps them
 * unchanged. The list converter also filters records by their blacklist flag. All members are
 * static and share no state.
 */
package com.selvotra.user.module.address.book.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookListHelper {

    private static final String TAG = "AddressBookListHelper";

    /**
     * Private so the helper is only used through its static methods.
     */
    private AddressBookListHelper() {

    }

    /**
     * AddressBookItem to AddressBookEntity
     *
     * @param addressBookItem addressBookItem
     * @return AddressBookEntity
     */
    public static AddressBookEntity convertToAddressBookEntity(AddressBookItem addressBookItem) {
        // A null argument fails with a NullPointerException on the first field read. The same ten
        // fields are copied in convertToAddressBookItem, so a field added to one must be added to
        // the other.
        AddressBookEntity addressBookEntity = new AddressBookEntity();
        addressBookEntity.uid = addressBookItem.uid;
        addressBookEntity.remark = addressBookItem.remark;
        addressBookEntity.name = addressBookItem.name;
        addressBookEntity.headUrl = addressBookItem.headUrl;
        addressBookEntity.color = addressBookItem.color;
        addressBookEntity.idoId = addressBookItem.idoId;
        addressBookEntity.phone = addressBookItem.phone;
        addressBookEntity.state = addressBookItem.state;
        addressBookEntity.onBlacklist = addressBookItem.onBlacklist;
        addressBookEntity.owner = addressBookItem.owner;
        return addressBookEntity;
    }

    /**
     * AddressBookEntity to AddressBookItem
     *
     * @param addressBookEntity addressBookEntity
     * @return AddressBookItem
     */
    public static AddressBookItem convertToAddressBookItem(AddressBookEntity addressBookEntity) {
        // Mirror of convertToAddressBookEntity, with the same null behaviour.
        AddressBookItem addressBookItem = new AddressBookItem();
        addressBookItem.uid = addressBookEntity.uid;
        addressBookItem.remark = addressBookEntity.remark;
        addressBookItem.name = addressBookEntity.name;
        addressBookItem.headUrl = addressBookEntity.headUrl;
        addressBookItem.color = addressBookEntity.color;
        addressBookItem.idoId = addressBookEntity.idoId;
        addressBookItem.phone = addressBookEntity.phone;
        addressBookItem.state = addressBookEntity.state;
        addressBookItem.onBlacklist = addressBookEntity.onBlacklist;
        addressBookItem.owner = addressBookEntity.owner;
        return addressBookItem;
    }

    /**
     * AddressBookEntity List to AddressBookItem List
     *
     * @param addressBookEntityList addressBookEntityList
     * @return AddressBookItem List
     */
    public static List<AddressBookItem> convertToAddressBookItemList(List<AddressBookEntity> addressBookEntityList) {
        // Passes false, so only records not on the blacklist come back.
        return convertToAddressBookItemList(addressBookEntityList, false);
    }

    /**
     * AddressBookEntity List to AddressBookItem List
     *
     * @param addressBookEntityList addressBookEntityList
     * @param onBlacklist           onBlacklist
     * @return AddressBookItem List
     */
    public static List<AddressBookItem> convertToAddressBookItemList(List<AddressBookEntity> addressBookEntityList
            , boolean onBlacklist) {
        // Created before the emptiness check, so callers always get a new list, never null.
        List<AddressBookItem> addressBookItemList = new ArrayList<>();

        // When the input is empty, the fresh empty list is returned unchanged.
        if (ObjectUtils.isNotEmpty(addressBookEntityList)) {
            // Keeps only entities whose onBlacklist equals the argument and preserves their input
            // order. For example, entities A (false) and B (true) with onBlacklist true yield the
            // list [B].
            Stream.of(addressBookEntityList)
                    .filter(value -> value.onBlacklist == onBlacklist)
                    .forEach(value -> addressBookItemList.add(AddressBookListHelper.convertToAddressBookItem(value)));
        }
        return addressBookItemList;
    }

    /**
     * 排序通讯录列表
     *
     * @param addressBookItemList addressBookItemList
     */
    public static void sortAddressBookList(List<AddressBookItem> addressBookItemList) {
        if (ObjectUtils.isNotEmpty(addressBookItemList)) {
            // Sorts in place using AddressBookItem's own compareTo ordering, so the caller's list
            // is reordered and no copy is made.
            Collections.sort(addressBookItemList);
        }
    }
}
