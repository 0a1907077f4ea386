package com.selvotra.user.module.address.book.presenter;

import com.selvotra.user.module.address.book.contract.AddressBookContract;

import app.addressbook.callback.AddressBookListCallback;
import app.addressbook.callback.DeleteAddressBookCallback;
import app.addressbook.callback.LocalAddressBookListCallback;
import app.addressbook.callback.NotificationCountCallback;

/**
 * Starts the address book requests; each result reaches the view through its callback.
 */
public class AddressBookPresenter extends AddressBookContract.Presenter {

    @Override
    public void loadMyAddressBookListLocal(boolean onBlacklist) {
        model.loadMyAddressBookListLocal(new LocalAddressBookListCallback(this, onBlacklist));
    }

    @Override
    public void loadMyAddressBookList(String cursor, boolean onBlacklist) {
        model.loadMyAddressBookList(cursor, new AddressBookListCallback(this, onBlacklist));
    }

    @Override
    public void deleteAddressBook(String friendUid) {
        model.deleteAddressBook(friendUid, new DeleteAddressBookCallback(this, friendUid));
    }

    public void loadNewNotificationCount() {
        model.loadNewNotificationCount(new NotificationCountCallback(this));
    }
}
