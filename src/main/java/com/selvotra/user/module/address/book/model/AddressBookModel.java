package com.selvotra.user.module.address.book.model;

import com.selvotra.user.module.address.book.contract.AddressBookContract;

import app.addressbook.remote.AddressBookRemote;
import net.rentarex.callback.ResponseCallback;

public class AddressBookModel extends AddressBookContract.Model {

    @Override
    public <T> void loadMyAddressBookListLocal(ResponseCallback<T> callback) {
        // First page from the local store only.
        AddressBookRemote.getInstance().getAddressBookList(false, true, null, callback);
    }

    @Override
    public <T> void loadMyAddressBookList(String cursor, ResponseCallback<T> callback) {
        // A null cursor asks for the first page again; any other cursor asks for the page after it.
        AddressBookRemote.getInstance().getAddressBookList(cursor != null, false, cursor, callback);
    }

    @Override
    public <T> void deleteAddressBook(String friendUid, ResponseCallback<T> callback) {
        AddressBookRemote.getInstance().deleteAddressBook(friendUid, callback);
    }

    @Override
    public <T> void loadNewNotificationCount(ResponseCallback<T> callback) {
        AddressBookRemote.getInstance().loadNewNotificationCount(callback);
    }
}
