/*
 * Marks one address book entry as blacklisted. Remotely it posts the request data, overriding the
 * base class's delete request. Locally it builds a Realm entity holding only uid, owner and a true
 * blacklist flag, then passes it to the batch update. The update result goes back through the
 * inherited list callback on the UI thread.
 */
package com.selvotra.data.center.address.book.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.AddressBookRealmManager;
import com.selvotra.data.center.network.model.CommonServiceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created single shared instance, guarded by double-checked locking on the volatile field.
 */
public class BlockAddressBookDataUpdater extends AddressBookDataUpdater {
    private static final String TAG = BlockAddressBookDataUpdater.class.getSimpleName();

    private static volatile BlockAddressBookDataUpdater sInstance;

    public static BlockAddressBookDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (BlockAddressBookDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new BlockAddressBookDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private BlockAddressBookDataUpdater() {

    }

    /**
     * Overrides the inherited delete request so blocking is sent as a POST with the data under
     * "body".
     */
    @Override
    public void updateToRemote(String url, Object data, DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", data);
        CommonServiceModel.getInstance().postRequest(url, params, true, callback);
    }

    /**
     * Only a BlockAddressBookRequestBody is handled; for any other data, or null, the callback is
     * never called.
     */
    @Override
    public void updateToLocal(String url, Object data, final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        if (data instanceof BlockAddressBookRequestBody) {
            RealmAddressBookEntity entity = generateRealmAddressBookEntity((BlockAddressBookRequestBody)data);
            // The batch update takes a list, so the single entity is wrapped in a one-element
            // mutable list.
            List<RealmAddressBookEntity> list = new ArrayList<>(Arrays.asList(entity));
            AddressBookRealmManager.getInstance().updateAllAsync(list, new AddressBookRealmManager.UpdateAllCallback() {
                @Override
                public void onUpdate(boolean success, List<AddressBookEntity> list) {
                    Log.i(TAG, "onUpdate: list=" + list);
                    callbackUpdateToLocalResult(success, list, callback);
                }
            });
        }
    }

    /**
     * Only uid, owner and onBlacklist are filled; the rest keep the defaults of a new
     * RealmAddressBookEntity.
     */
    private RealmAddressBookEntity generateRealmAddressBookEntity(BlockAddressBookRequestBody requestBody) {
        RealmAddressBookEntity realmAddressBookEntity = new RealmAddressBookEntity();
        realmAddressBookEntity.uid = requestBody.uid;
        realmAddressBookEntity.onBlacklist = true;
        realmAddressBookEntity.owner = requestBody.owner;
        return realmAddressBookEntity;
    }
}
