/*
 * Presenter for the address-book detail screen. It forwards block, unblock, delete and
 * mark-notification-read requests to the model. Each request is paired with a callback built from
 * this presenter and the request's own arguments.
 */
package com.selvotra.user.module.address.book.detail.presenter;

import com.selvotra.user.module.address.book.detail.contract.AddressBookDetailContract;

import address.book.detail.callback.BlockAddressBookCallback;
import address.book.detail.callback.DeleteAddressBookCallback;
import address.book.detail.callback.ReadNotificationCallback;
import address.book.detail.callback.UnblockAddressBookCallback;

/*
    通讯录详情
 */
public class AddressBookDetailPresenter extends AddressBookDetailContract.Presenter
{
    /**
     * These methods return nothing. Whatever the request produces is left to the callback handed
     * to the model.
     */
    @Override
    public void blockAddressBook(String friendUid)
    {
        model.blockAddressBook(friendUid, new BlockAddressBookCallback(this, friendUid));
    }

    @Override
    public void unblockAddressBook(String friendUid)
    {
        model.unblockAddressBook(friendUid, new UnblockAddressBookCallback(this, friendUid));
    }

    @Override
    public void deleteAddressBook(String friendUid)
    {
        model.deleteAddressBook(friendUid, new DeleteAddressBookCallback(this, friendUid));
    }

    @Override
    public void readNotificationSingle(String notificationType, String notificationId)
    {
        model.readNotificationSingle(notificationType, notificationId, new ReadNotificationCallback(this, notificationType, notificationId));
    }
}
