package com.selvotra.user.module.address.book.add.ack.presenter;

import com.selvotra.user.module.address.book.add.ack.contract.AddressBookAddAckContract;

/**
 * Adds nothing. All behaviour comes from AddressBookAddAckContract.Presenter.
 */
public class AddressBookAddAckPresenter extends AddressBookAddAckContract.Presenter {
}
