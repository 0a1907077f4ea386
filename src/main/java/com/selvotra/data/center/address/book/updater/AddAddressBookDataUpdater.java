/*
 * Adds one address book entry either remotely, by posting the request data, or locally, by copying
 * an add request into a Realm entity and inserting it asynchronously. The local insert result is
 * turned into a CommonResponse on the UI thread and handed back through the callback. Only one
 * shared instance exists, created lazily.
 */
package com.selvotra.data.center.address.book.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.AddAddressBookRequestBody;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.AddressBookRealmManager;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.update.DataUpdater;

import java.util.HashMap;
import java.util.Map;

/**
 * Responses carry a single entity rather than a list.
 */
public class AddAddressBookDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    private static final String TAG = AddAddressBookDataUpdater.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile AddAddressBookDataUpdater sInstance;

    /**
     * Only the first caller takes the lock; later calls return the cached instance without
     * synchronizing.
     */
    public static AddAddressBookDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddAddressBookDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddAddressBookDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddAddressBookDataUpdater() {

    }

    /**
     * The payload travels under the "body" key of the parameter map.
     */
    @Override
    public void updateToRemote(String url, Object data, DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", data);
        CommonServiceModel.getInstance().postRequest(url, params, true, callback);
    }

    /**
     * Only an AddAddressBookRequestBody is handled; for any other data, or null, nothing is
     * written and the callback is never called.
     */
    @Override
    public void updateToLocal(final String url, Object data,
                              final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        if (data instanceof AddAddressBookRequestBody) {
            RealmAddressBookEntity realmAddressBookEntity = generateRealmAddressBookEntity((AddAddressBookRequestBody)data);
            // Insertion runs asynchronously; the callback fires later with the success flag and
            // the inserted entity.
            AddressBookRealmManager.getInstance().insertAsync(realmAddressBookEntity, new AddressBookRealmManager.InsertSingleCallback() {
                @Override
                public void onInsert(boolean success, AddressBookEntity entity) {
                    Log.i(TAG, "onInsert: entity=" + entity);
                    callbackUpdateToLocalResult(success, entity, callback);
                }
            });
        }
    }

    /**
     * Copies nine request fields one by one; fields not listed here keep the defaults of a new
     * RealmAddressBookEntity.
     */
    private RealmAddressBookEntity generateRealmAddressBookEntity(AddAddressBookRequestBody requestBody) {
        RealmAddressBookEntity realmAddressBookEntity = new RealmAddressBookEntity();
        realmAddressBookEntity.uid = requestBody.uid;
        realmAddressBookEntity.remark = requestBody.remark;
        realmAddressBookEntity.name = requestBody.name;
        realmAddressBookEntity.headUrl = requestBody.headUrl;
        realmAddressBookEntity.color = requestBody.color;
        realmAddressBookEntity.idoId = requestBody.idoId;
        realmAddressBookEntity.phone = requestBody.phone;
        realmAddressBookEntity.state = requestBody.state;
        realmAddressBookEntity.owner = requestBody.owner;
        return realmAddressBookEntity;
    }

    /**
     * Reports success and failure alike through onSuccess, so callers must check the code: 200
     * carries the entity in data, 4000 leaves data unset. Running on the UI thread lets the
     * callback touch views directly.
     */
    private void callbackUpdateToLocalResult(final boolean success, final AddressBookEntity entity,
                                             final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<AddressBookEntity>> res = new CommonResponse<>();
                if (success) {
                    CommonResponseBody<AddressBookEntity> responseBody = new CommonResponseBody<>();
                    responseBody.entity = entity;
                    res.data = responseBody;
                    res.code = 200;
                } else {
                    res.code = 4000;
                }
                callback.onSuccess(res);
            }
        });
    }
}
