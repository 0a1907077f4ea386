/*
 * Presenter for the add-result screen, with no behaviour beyond its contract's base Presenter.
 */
package com.selvotra.user.module.address.book.add.result.presenter;

import com.selvotra.user.module.address.book.add.result.contract.AddressBookAddResultContract;

public class AddressBookAddResultPresenter extends AddressBookAddResultContract.Presenter {
}
