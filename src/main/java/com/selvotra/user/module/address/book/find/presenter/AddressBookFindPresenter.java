package com.selvotra.user.module.address.book.find.presenter;

import com.selvotra.user.module.address.book.find.contract.AddressBookFindContract;

/**
 * All behaviour comes from the contract's presenter base.
 */
public class AddressBookFindPresenter extends AddressBookFindContract.Presenter {
}
