/*
 * Sends an add-contact request. It builds an AddAddressBookRequestBody from the target uid, the
 * verification text and the signed-in owner uid from CacheManager, then posts it to the add
 * endpoint through DataManager's cached update path.
 */
package com.selvotra.user.module.address.book.add.model;

import com.selvotra.user.module.address.book.add.contract.AddressBookAddContract;
import com.selvotra.data.center.address.book.model.request.AddAddressBookRequestBody;

import app.data.center.DataManager;
import app.address.data.AddressBookApi;
import app.addressbook.remote.AddressBookRemote;
import app.cache.disk.CacheManager;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;

public class AddressBookAddModel extends AddressBookAddContract.Model {

    @Override
    public <T> void addAddressBook(String uid, String verificationInfo, ResponseCallback<T> callback) {
        AddressBookRemote.getInstance();
        AddAddressBookRequestBody requestBody = new AddAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.verificationInfo = verificationInfo;
        requestBody.owner = CacheManager.getInstance().getUid();
        // The generic callback is cast to SimpleCallback, so callers must pass a SimpleCallback
        // subclass; otherwise the cast throws ClassCastException before any request is sent.
        DataManager.getInstance().updateWithCache(
                AddressBookApi.ADD_URL,
                requestBody,
                (SimpleCallback) callback);
    }
}
