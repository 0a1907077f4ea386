/*
 * Removes one address book entry. The remote side comes unchanged from the base class, which sends
 * the data under "body" as a delete request. The local side deletes the request's uid for its
 * owner asynchronously and reports the deleted entities through the inherited list callback.
 */
package com.selvotra.data.center.address.book.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.AddressBookRealmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lazily created single shared instance, guarded by double-checked locking on the volatile field.
 */
public class DeleteAddressBookDataUpdater extends AddressBookDataUpdater {
    private static final String TAG = DeleteAddressBookDataUpdater.class.getSimpleName();

    private static volatile DeleteAddressBookDataUpdater sInstance;

    public static DeleteAddressBookDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (DeleteAddressBookDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new DeleteAddressBookDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private DeleteAddressBookDataUpdater() {

    }

    /**
     * Only a DeleteAddressBookRequestBody is handled; for any other data, or null, the callback is
     * never called.
     */
    @Override
    public void updateToLocal(String url, Object data, final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        if (data instanceof DeleteAddressBookRequestBody) {
            DeleteAddressBookRequestBody deleteAddressBookRequestBody = (DeleteAddressBookRequestBody)data;
            // deleteAsync takes a list of uids, so the request's uid is wrapped in a mutable list;
            // the owner is passed separately.
            List<String> uids = new ArrayList<>(Arrays.asList(deleteAddressBookRequestBody.uid));
            AddressBookRealmManager.getInstance().deleteAsync(uids, deleteAddressBookRequestBody.owner, new AddressBookRealmManager.DeleteAllCallback() {
                @Override
                public void onDelete(boolean success, List<AddressBookEntity> list) {
                    Log.i(TAG, "onDelete: list=" + list);
                    // Failure still arrives through onSuccess, with code 4000 and no list.
                    callbackUpdateToLocalResult(success, list, callback);
                }
            });
        }
    }
}
