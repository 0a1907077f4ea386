/*
 * Converts address book records between the plain AddressBookEntity and its Realm storage form,
 * one record or a whole list at a time, and derives display values from an entity. The same ten
 * fields are copied in each direction, so a field added to both entity types must be added to both
 * copy methods. isAddressBookAdded also checks the AddressBookManager cache singleton; the other
 * helpers use only their argument.
 */
package com.selvotra.data.center.address.book.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressBookEntityHelper {
    /**
     * Reads every field of the argument directly, so the caller must pass a non-null record; the
     * result is a new entity holding the same field values.
     */
    public static AddressBookEntity generateAddressBookEntity(RealmAddressBookEntity realmAddressBook) {
        AddressBookEntity addressBookEntity = new AddressBookEntity();

        addressBookEntity.uid = realmAddressBook.uid;
        addressBookEntity.remark = realmAddressBook.remark;
        addressBookEntity.name = realmAddressBook.name;
        addressBookEntity.headUrl = realmAddressBook.headUrl;
        addressBookEntity.color = realmAddressBook.color;
        addressBookEntity.idoId = realmAddressBook.idoId;
        addressBookEntity.phone = realmAddressBook.phone;
        addressBookEntity.state = realmAddressBook.state;
        addressBookEntity.onBlacklist = realmAddressBook.onBlacklist;
        addressBookEntity.owner = realmAddressBook.owner;

        return addressBookEntity;
    }

    /**
     * Returns null for a null input rather than an empty record, and the list conversion below
     * passes that null through as a list element.
     */
    public static RealmAddressBookEntity generateRealmAddressBookEntity(AddressBookEntity addressBook) {
        RealmAddressBookEntity realmAddressBook = null;

        if (addressBook != null){
            realmAddressBook = new RealmAddressBookEntity();

            realmAddressBook.uid = addressBook.uid;
            realmAddressBook.remark = addressBook.remark;
            realmAddressBook.name = addressBook.name;
            realmAddressBook.headUrl = addressBook.headUrl;
            realmAddressBook.color = addressBook.color;
            realmAddressBook.idoId = addressBook.idoId;
            realmAddressBook.phone = addressBook.phone;
            realmAddressBook.state = addressBook.state;
            realmAddressBook.onBlacklist = addressBook.onBlacklist;
            realmAddressBook.owner = addressBook.owner;
        }

        return realmAddressBook;
    }

    /**
     * Keeps order and size: a list of three entities whose second is null yields three Realm
     * records with null in the second slot. The list itself must be non-null because its size is
     * read first.
     */
    public static List<RealmAddressBookEntity> convertToRealmAddressBookEntityList(List<AddressBookEntity> addressBookList) {
        List<RealmAddressBookEntity> realmAddressBookList = new ArrayList<>(addressBookList.size());

        Stream.of(addressBookList).forEach(addressBook ->
                realmAddressBookList.add(generateRealmAddressBookEntity(addressBook)));

        return realmAddressBookList;
    }

    public static List<AddressBookEntity> convertToAddressBookEntityList(List<RealmAddressBookEntity> realmAddressBookList) {
        List<AddressBookEntity> addressBookList = new ArrayList<>(realmAddressBookList.size());

        Stream.of(realmAddressBookList).forEach(realmAddressBook ->
                addressBookList.add(generateAddressBookEntity(realmAddressBook)));

        return addressBookList;
    }

    /**
     * Prefers name and falls back to remark when name is null, empty or whitespace; for example a
     * name of "  " with remark "Team lead" gives "Team lead". The remark is returned as is, so the
     * result can still be blank or null.
     */
    public static String getAddressBookName(AddressBookEntity addressBookEntity) {
        if (addressBookEntity == null) {
            return null;
        }

        String name;
        if (!StringUtils.isBlank(addressBookEntity.name)) {
            name = addressBookEntity.name;
        } else {
            name = addressBookEntity.remark;
        }

        return name;
    }

    public static boolean isAddressBookAdded(AddressBookEntity addressBookEntity) {
        if (addressBookEntity == null) {
            return false;
        }

        // An entity counts as added only when its own state is ADDED and the manager also finds an
        // entry for its uid; for the current user's uid, getAddressBookById builds and caches a
        // self entry, so that lookup succeeds even without a server-side record.
        AddressBookEntity entityFromCache = AddressBookManager.getInstance().getAddressBookById(addressBookEntity.uid);

        return addressBookEntity.state.equals(AddressBookStateConstants.ADDRESS_BOOK_STATE_ADDED) && entityFromCache != null;
    }

    public static boolean isAddressBookOnBlacklist(AddressBookEntity addressBookEntity) {
        return addressBookEntity != null && addressBookEntity.onBlacklist;
    }

    /**
     * Returns null when there is no entity or no color; otherwise Color.parseColor reads the
     * string, accepting forms such as "#RRGGBB" and throwing IllegalArgumentException on text it
     * cannot parse.
     */
    public static Drawable getAddressBookDrawable(AddressBookEntity addressBookEntity) {
        ColorDrawable colorDrawable = null;

        if (addressBookEntity != null && !StringUtils.isBlank(addressBookEntity.color)) {
            colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.parseColor(addressBookEntity.color));
        }

        return colorDrawable;
    }
}
