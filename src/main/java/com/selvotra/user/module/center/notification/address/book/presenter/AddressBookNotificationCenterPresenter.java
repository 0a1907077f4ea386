/*
 * A presenter that adds nothing to the contract's base presenter, so all of its behavior is
 * inherited.
 */
package com.selvotra.user.module.center.notification.address.book.presenter;

import com.selvotra.user.module.center.notification.address.book.contract.AddressBookNotificationCenterContract;

public class AddressBookNotificationCenterPresenter extends AddressBookNotificationCenterContract.Presenter {
}
