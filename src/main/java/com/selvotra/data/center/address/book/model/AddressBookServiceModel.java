/*
 * Builds address-book request bodies and routes them either through DataCenter (fetch, or
 * local/remote update) or straight to CommonServiceModel. Most methods set owner to the current
 * uid from CacheManager. The exceptions are the first-time list fetch and findAddressBook. The
 * caller's HttpCallback is cast to DataFetchCallback or DataUpdateCallback for DataCenter calls,
 * so it must also implement that type or a ClassCastException is thrown.
 */
package com.selvotra.data.center.address.book.model;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.address.book.model.request.AddAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.FindAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;
import com.selvotra.data.center.address.book.utils.AddressBookUrls;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class AddressBookServiceModel {

    private static final String TAG = AddressBookServiceModel.class.getSimpleName();
    private static volatile AddressBookServiceModel sInstance;

    /**
     * Double-checked locking on the volatile sInstance creates exactly one instance even under
     * concurrent first calls.
     */
    public static AddressBookServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (AddressBookServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new AddressBookServiceModel();
                }
            }
        }

        return sInstance;
    }

    private AddressBookServiceModel () {

    }

    /**
     * With isFirstTime, lastKey becomes exclusiveStartKey and the list is always fetched remotely
     * without an owner. Otherwise lastKey is ignored and owner is set to the current uid, which
     * the local Realm query filters on. offlineFirst then selects fetchFromLocal over fetchData.
     */
    public <T> void getMyAddressBookList(boolean isFirstTime, boolean offlineFirst, String lastKey, HttpCallback<T> httpCallback) {
        GetAddressBookListRequestBody requestBody = new GetAddressBookListRequestBody();
        if (isFirstTime) {
            requestBody.exclusiveStartKey = lastKey;
            // The raw cast requires httpCallback to also be a DataFetchCallback.
            DataCenter.getInstance().fetchFromRemote(AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE, requestBody, (DataFetchCallback) httpCallback);
        } else {
            requestBody.owner = CacheManager.getInstance().getUid();
            if (offlineFirst) {
                DataCenter.getInstance().fetchFromLocal(AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE, requestBody, (DataFetchCallback) httpCallback);
            } else {
                DataCenter.getInstance().fetchData(AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE, requestBody, (DataFetchCallback) httpCallback);
            }
        }
    }

    /**
     * Adding an entry always goes to the server as an update, with owner set to the current user.
     */
    public <T> void addAddressBook(String uid, String verificationInfo, HttpCallback<T> httpCallback) {
        AddAddressBookRequestBody requestBody = new AddAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.verificationInfo = verificationInfo;
        requestBody.owner = CacheManager.getInstance().getUid();
        DataCenter.getInstance().updateToRemote(AddressBookUrls.URL_ADD_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
    }

    /**
     * The two-argument overloads of delete, block and unblock default isLocal to false, so they
     * update remotely.
     */
    public <T> void deleteAddressBook(String uid, HttpCallback<T> httpCallback) {
        deleteAddressBook(uid, false, httpCallback);
    }

    public <T> void deleteAddressBook(String uid, boolean isLocal, HttpCallback<T> httpCallback) {
        DeleteAddressBookRequestBody requestBody = new DeleteAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();

        // isLocal only chooses between updateToLocal and updateToRemote. URL and body are
        // identical in both cases.
        if (isLocal) {
            DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_DELETE_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        } else {
            DataCenter.getInstance().updateToRemote(AddressBookUrls.URL_DELETE_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        }
    }

    public <T> void blockAddressBook(String uid, HttpCallback<T> httpCallback) {
        blockAddressBook(uid, false, httpCallback);
    }

    public <T> void blockAddressBook(String uid, boolean isLocal, HttpCallback<T> httpCallback) {
        BlockAddressBookRequestBody requestBody = new BlockAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();

        if (isLocal) {
            DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_BLOCK_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        } else {
            DataCenter.getInstance().updateToRemote(AddressBookUrls.URL_BLOCK_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        }
    }

    public <T> void unblockAddressBook(String uid, HttpCallback<T> httpCallback) {
        unblockAddressBook(uid, false, httpCallback);
    }

    public <T> void unblockAddressBook(String uid, boolean isLocal, HttpCallback<T> httpCallback) {
        UnblockAddressBookRequestBody requestBody = new UnblockAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();

        if (isLocal) {
            DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_UNBLOCK_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        } else {
            DataCenter.getInstance().updateToRemote(AddressBookUrls.URL_UNBLOCK_ADDRESS_BOOK_BASE, requestBody, (DataUpdateCallback) httpCallback);
        }
    }

    /**
     * Bypasses DataCenter and posts directly, wrapping the body under the "body" key. No owner is
     * set and the callback is passed uncast, so any HttpCallback works here.
     */
    public <T> void findAddressBook(String contact, HttpCallback<T> httpCallback) {
        Map<String, Object> requestParams = new HashMap<>();
        FindAddressBookRequestBody findAddressBookRequestBody = new FindAddressBookRequestBody();
        findAddressBookRequestBody.contact = contact;
        requestParams.put("body", findAddressBookRequestBody);

        String url = AddressBookUrls.URL_FIND_ADDRESS_BOOK_BASE;
        CommonServiceModel.getInstance().postRequest(url, requestParams, true, httpCallback);
    }
}
