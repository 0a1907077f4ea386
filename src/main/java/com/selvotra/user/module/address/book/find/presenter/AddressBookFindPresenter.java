package com.selvotra.user.module.address.book.find.presenter;

import com.selvotra.user.module.address.book.find.contract.AddressBookFindContract;

import app.addressbook.find.presenter.FindSearchCallback;

/**
 * Sends the find request; its result reaches the view through FindSearchCallback.
 */
public class AddressBookFindPresenter extends AddressBookFindContract.Presenter {

    @Override
    public void findAddressBook(String keyword) {
        model.findAddressBook(keyword, new FindSearchCallback(this, keyword));
    }
}
