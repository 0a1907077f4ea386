/*
 * Issues the network calls for a contact's detail screen: block, unblock, delete, refresh and
 * acknowledging one notification. Block and unblock send the contact uid plus the signed-in owner
 * uid from CacheManager through DataManager's cached update path. Refresh sends only the uid, with
 * no cache. Delete and the acknowledgement are handed to AddressBookRemote and
 * NotificationRequestManager.
 */
package com.selvotra.user.module.address.book.detail.model;

import com.selvotra.user.module.address.book.detail.contract.AddressBookDetailContract;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.RefreshAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;

import app.data.center.DataManager;
import app.address.data.AddressBookApi;
import app.addressbook.remote.AddressBookRemote;
import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;
import app.notification.network.NotificationRequestManager;

public class AddressBookDetailModel extends AddressBookDetailContract.Model {

    @Override
    public <T> void blockAddressBook(String uid, ResponseCallback<T> mCallback) {

        AddressBookRemote.getInstance();
        BlockAddressBookRequestBody requestBody = new BlockAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();
        // The callback is cast to SimpleCallback while the arguments are evaluated, so a callback
        // of another type throws ClassCastException before updateWithCache is called.
        DataManager.getInstance().updateWithCache(
                AddressBookApi.ADD_TO_BLACKLIST_URL,
                requestBody,
                (SimpleCallback) mCallback);
    }

    @Override
    public <T> void deleteAddressBook(String uid, ResponseCallback<T> mCallback) {
        AddressBookRemote.getInstance().deleteAddressBook(uid, mCallback);
    }

    @Override
    public <T> void readNotificationSingle(String contentId, String uid, ResponseCallback<T> mCallback) {
        NotificationRequestManager.getInstance().postNotificationAck("NONE", contentId, uid, mCallback);
    }

    @Override
    public <T> void refreshAddressBook(String uid, ResponseCallback<T> mCallback) {
        AddressBookRemote.getInstance();
        RefreshAddressBookRequestBody requestBody = new RefreshAddressBookRequestBody();
        requestBody.uid = uid;
        // Refresh skips the cache and casts to BaseCallback rather than SimpleCallback, so its
        // callback must be of a different type than the block and unblock callbacks.
        DataManager.getInstance().requestNoCache(
                AddressBookApi.REFRESH_URL,
                requestBody,
                (BaseCallback) mCallback);
    }

    @Override
    public <T> void unblockAddressBook(String uid, ResponseCallback<T> mCallback) {

        AddressBookRemote.getInstance();
        UnblockAddressBookRequestBody requestBody = new UnblockAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();
        // Same shape as block, with the owner uid included, but posted to the
        // remove-from-blacklist endpoint. It has the same SimpleCallback cast requirement.
        DataManager.getInstance().updateWithCache(
                AddressBookApi.REMOVE_FROM_BLACKLIST_URL,
                requestBody,
                (SimpleCallback) mCallback);
    }
}
