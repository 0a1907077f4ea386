package com.selvotra.user.module.address.book.model.entity;

/**
 * Payload of a selection change: the contact's uid and its new state.
 */
public class AddressBookSelectItem {
    public String uid;
    public boolean isSelected;

    public AddressBookSelectItem() {
    }

    public AddressBookSelectItem(String uid, boolean isSelected) {
        this.uid = uid;
        this.isSelected = isSelected;
    }
}
