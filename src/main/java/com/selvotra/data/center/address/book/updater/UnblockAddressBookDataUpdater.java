/*
 * Clears the blacklist flag on one address book entry. Locally it builds a Realm entity with uid,
 * owner and a false blacklist flag, and passes it as a one-element list to the asynchronous batch
 * update. Remote requests are not overridden here, so they go out as the base class's delete
 * request, unlike the block updater's POST.
 */
package com.selvotra.data.center.address.book.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.AddressBookRealmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lazily created single shared instance, guarded by double-checked locking on the volatile field.
 */
public class UnblockAddressBookDataUpdater extends AddressBookDataUpdater {
    private static final String TAG = UnblockAddressBookDataUpdater.class.getSimpleName();

    private static volatile UnblockAddressBookDataUpdater sInstance;

    public static UnblockAddressBookDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (UnblockAddressBookDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new UnblockAddressBookDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private UnblockAddressBookDataUpdater() {

    }

    /**
     * Only an UnblockAddressBookRequestBody is handled; for any other data, or null, nothing is
     * updated and the callback is never called.
     */
    @Override
    public void updateToLocal(String url, Object data, final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        if (data instanceof UnblockAddressBookRequestBody) {
            RealmAddressBookEntity entity = generateRealmAddressBookEntity((UnblockAddressBookRequestBody)data);
            // Wrapped in a mutable one-element list because updateAllAsync works on lists.
            List<RealmAddressBookEntity> list = new ArrayList<>(Arrays.asList(entity));
            AddressBookRealmManager.getInstance().updateAllAsync(list, new AddressBookRealmManager.UpdateAllCallback() {
                @Override
                public void onUpdate(boolean success, List<AddressBookEntity> list) {
                    Log.i(TAG, "onUpdate: list=" + list);
                    // The inherited helper replies on the UI thread with code 200 and the list, or
                    // code 4000.
                    callbackUpdateToLocalResult(success, list, callback);
                }
            });
        }
    }

    /**
     * Matches the block updater's builder except that onBlacklist is false; the other fields keep
     * the defaults of a new entity.
     */
    private RealmAddressBookEntity generateRealmAddressBookEntity(UnblockAddressBookRequestBody requestBody) {
        RealmAddressBookEntity realmAddressBookEntity = new RealmAddressBookEntity();
        realmAddressBookEntity.uid = requestBody.uid;
        realmAddressBookEntity.onBlacklist = false;
        realmAddressBookEntity.owner = requestBody.owner;
        return realmAddressBookEntity;
    }
}
