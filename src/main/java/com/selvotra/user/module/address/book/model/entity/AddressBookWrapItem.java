package com.selvotra.user.module.address.book.model.entity;

/**
 * A clicked contact together with the tag of the list it was clicked in.
 */
public class AddressBookWrapItem {
    public String tag;
    public AddressBookItem addressBookItem;

    public AddressBookWrapItem() {
    }

    public AddressBookWrapItem(String tag, AddressBookItem addressBookItem) {
        this.tag = tag;
        this.addressBookItem = addressBookItem;
    }
}
