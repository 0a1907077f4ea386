package com.selvotra.user.module.address.book.add.presenter;

import com.selvotra.user.module.address.book.add.contract.AddressBookAddContract;

import address.book.add.callback.AddAddressBookCallback;

/**
 * Sends the add request; its result reaches the view through AddAddressBookCallback.
 */
public class AddressBookAddPresenter extends AddressBookAddContract.Presenter {

    @Override
    public void addAddressBook(String uid, String verificationInfo) {
        model.addAddressBook(uid, verificationInfo, new AddAddressBookCallback(this, uid));
    }
}
