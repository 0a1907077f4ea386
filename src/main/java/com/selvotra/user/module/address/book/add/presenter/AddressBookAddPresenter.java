package com.selvotra.user.module.address.book.add.presenter;

import com.selvotra.user.module.address.book.add.contract.AddressBookAddContract$Presenter;

/**
 * Declares nothing of its own; all presenter behaviour comes from the contract's Presenter base.
 */
public class AddressBookAddPresenter extends AddressBookAddContract$Presenter {
}
