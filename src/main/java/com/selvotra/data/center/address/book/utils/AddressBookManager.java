/*
 * Keeps an in-memory map from uid to address book entity for the signed-in user, filled from the
 * server list and edited locally. Lookups, friend and blacklist checks and name resolution all
 * read that map, and the current user's own uid is answered from the personal info cache and then
 * stored in it. Add, delete, block and unblock first change the map and, only when sync is true,
 * send a request through DataCenter.updateToLocal whose callbacks only log.
 * loadAddressBookCacheAsync fetches the list, merges it into the map and posts a sticky event
 * carrying the list.
 */
package com.selvotra.data.center.address.book.utils;

import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.address.book.model.request.AddAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.CheckUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressBookManager {
    private static final String TAG = AddressBookManager.class.getSimpleName();

    /**
     * Single shared instance, created lazily; volatile so that a thread that sees the non-null
     * reference also sees a fully constructed object in the double-checked getInstance below.
     */
    private static volatile AddressBookManager sInstance;

    /**
     * Keyed by entity uid and holding the entity objects themselves, so changes made to a cached
     * object, as block and unblock do, are seen by every caller holding that object.
     */
    private ArrayMap<String, AddressBookEntity> mAddressBookCache;


    private AddressBookManager() {
        mAddressBookCache = new ArrayMap<>();
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static AddressBookManager getInstance() {
        if (sInstance == null) {
            synchronized (AddressBookManager.class) {
                if (sInstance == null) {
                    sInstance = new AddressBookManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Builds the add request from the entity but takes owner from the current user's uid in
     * CacheManager rather than from the entity. The callbacks only log, so the entry already put
     * by updateAddressBookToCache stays cached whatever the outcome of the write.
     */
    private void saveAddressBookAsync(AddressBookEntity addressBookEntity) {
        Log.e(TAG, "saveAddressBookAsync: entity=" + addressBookEntity);

        AddAddressBookRequestBody requestBody = new AddAddressBookRequestBody();
        requestBody.uid = addressBookEntity.uid;
        requestBody.remark = addressBookEntity.remark;
        requestBody.name = addressBookEntity.name;
        requestBody.headUrl = addressBookEntity.headUrl;
        requestBody.color = addressBookEntity.color;
        requestBody.idoId = addressBookEntity.idoId;
        requestBody.phone = addressBookEntity.phone;
        requestBody.state = addressBookEntity.state;
        requestBody.owner = CacheManager.getInstance().getUid();

        DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_ADD_ADDRESS_BOOK_BASE,
                requestBody,
                new CommonDataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>() {
                    @Override
                    public void onDataSuccess(CommonResponse<CommonResponseBody<AddressBookEntity>> response) {
                        Log.d(TAG, "saveAddressBookAsync onDataSuccess == onRefresh");
                    }

                    @Override
                    public void onFailed(ErrorInfo error) {
                        Log.d(TAG, "saveAddressBookAsync onFailed == onRefresh");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "saveAddressBookAsync onFinish == onRefresh");
                    }
                });
    }

    /**
     * Sends only uid and owner, with owner taken from the entity itself; the caller has already
     * removed the entry from the cache, and the logging-only callbacks do not restore it on
     * failure.
     */
    private void expungeAddressBookAsync(AddressBookEntity addressBookEntity) {
        Log.e(TAG, "expungeAddressBookAsync: entity=" + addressBookEntity);

        DeleteAddressBookRequestBody requestBody = new DeleteAddressBookRequestBody();
        requestBody.uid = addressBookEntity.uid;
        requestBody.owner = addressBookEntity.owner;

        DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_DELETE_ADDRESS_BOOK_BASE,
                requestBody,
                new CommonDataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>() {
                    @Override
                    public void onDataSuccess(CommonResponse<CommonResponseBody<AddressBookEntity>> response) {
                        Log.d(TAG, "expungeAddressBookAsync onDataSuccess == onRefresh");
                    }

                    @Override
                    public void onFailed(ErrorInfo error) {
                        Log.d(TAG, "expungeAddressBookAsync onFailed == onRefresh");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "expungeAddressBookAsync onFinish == onRefresh");
                    }
                });
    }

    /**
     * Same request shape as the delete, uid plus the entity's owner, sent to the blacklist
     * endpoint after blockAddressBookFromCache has set the cached flag.
     */
    private void blockAddressBookAsync(AddressBookEntity addressBookEntity) {
        Log.e(TAG, "blockAddressBookAsync: entity=" + addressBookEntity);

        BlockAddressBookRequestBody requestBody = new BlockAddressBookRequestBody();
        requestBody.uid = addressBookEntity.uid;
        requestBody.owner = addressBookEntity.owner;

        DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_BLOCK_ADDRESS_BOOK_BASE,
                requestBody,
                new CommonDataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>() {
                    @Override
                    public void onDataSuccess(CommonResponse<CommonResponseBody<AddressBookEntity>> response) {
                        Log.d(TAG, "blockAddressBookAsync onDataSuccess == onRefresh");
                    }

                    @Override
                    public void onFailed(ErrorInfo error) {
                        Log.d(TAG, "blockAddressBookAsync onFailed == onRefresh");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "blockAddressBookAsync onFinish == onRefresh");
                    }
                });
    }

    /**
     * Mirror of the block request for the remove-from-blacklist endpoint; the cached flag has
     * already been cleared by unblockAddressBookFromCache.
     */
    private void unblockAddressBookAsync(AddressBookEntity addressBookEntity) {
        Log.e(TAG, "unblockAddressBookAsync: entity=" + addressBookEntity);

        UnblockAddressBookRequestBody requestBody = new UnblockAddressBookRequestBody();
        requestBody.uid = addressBookEntity.uid;
        requestBody.owner = addressBookEntity.owner;

        DataCenter.getInstance().updateToLocal(AddressBookUrls.URL_UNBLOCK_ADDRESS_BOOK_BASE,
                requestBody,
                new CommonDataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>() {
                    @Override
                    public void onDataSuccess(CommonResponse<CommonResponseBody<AddressBookEntity>> response) {
                        Log.d(TAG, "unblockAddressBookAsync onDataSuccess == onRefresh");
                    }

                    @Override
                    public void onFailed(ErrorInfo error) {
                        Log.d(TAG, "unblockAddressBookAsync onFailed == onRefresh");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "unblockAddressBookAsync onFinish == onRefresh");
                    }
                });
    }

    public boolean checkIsNotExist(String uid) {
        // A null uid short-circuits to true without reaching getAddressBookById; the current
        // user's own uid gives false because a self entry is built on demand.
        return uid == null || this.getAddressBookById(uid) == null;
    }

    public boolean checkIsFriend(String uid) {
        // Friend here means cached and not blacklisted, so a blocked contact is neither missing
        // nor a friend.
        return getFriendAddressBookById(uid) != null;
    }

    public boolean checkIsBlocked(String uid) {
        return getBlockedAddressBookById(uid) != null;
    }

    public AddressBookEntity getFriendAddressBookById(String uid) {
        AddressBookEntity addressBookEntity = this.getAddressBookById(uid);

        // Null both when there is no entry and when the entry is blacklisted, so the result alone
        // cannot tell those two cases apart.
        return addressBookEntity == null || addressBookEntity.onBlacklist? null : addressBookEntity;
    }

    public AddressBookEntity getBlockedAddressBookById(String uid) {
        AddressBookEntity addressBookEntity = this.getAddressBookById(uid);

        // Inverse of the friend lookup: only entries with onBlacklist set come back.
        return addressBookEntity == null || !addressBookEntity.onBlacklist? null : addressBookEntity;
    }

    /**
     * Checks the cache first; on a miss, any uid other than the current user's returns null, while
     * the current user's uid gets an entity built from the stored personal info.
     */
    public AddressBookEntity getAddressBookById(String uid) {
        AddressBookEntity addressBookEntity = mAddressBookCache.get(uid);

        if (addressBookEntity == null && !uid.equals(CacheManager.getInstance().getUid())) {
            return addressBookEntity;
        } else if (addressBookEntity == null && uid.equals(CacheManager.getInstance().getUid())) {
            PersonalInfoEntity personalInfoEntity = CacheManager.getInstance().loadPersonalInfoEntity();

            // The self entry gets state ADDED and an owner equal to its own uid, and leaves remark
            // and onBlacklist at their defaults.
            addressBookEntity = new AddressBookEntity();
            addressBookEntity.uid = uid;
            addressBookEntity.name = personalInfoEntity.name;
            addressBookEntity.headUrl = personalInfoEntity.headUrl;
            addressBookEntity.color = personalInfoEntity.color;
            addressBookEntity.idoId = personalInfoEntity.idoId;
            addressBookEntity.phone = personalInfoEntity.phone;
            addressBookEntity.state = AddressBookStateConstants.ADDRESS_BOOK_STATE_ADDED;
            addressBookEntity.owner = uid;

            // Storing the self entry lets later lookups hit the map directly without rereading
            // personal info, until clearAddressBookFromCache empties the map.
            mAddressBookCache.put(uid, addressBookEntity);
        }

        return addressBookEntity;
    }

    /**
     * Scans every cached entry and keeps those whose name equals the argument exactly, case
     * included; the result is a new list, empty when nothing matches.
     */
    public List<AddressBookEntity> getAddressBookListByName(String name) {
        List<AddressBookEntity> addressBookList = Stream.of(mAddressBookCache)
                .filter(uidAddressBookEntityEntry -> uidAddressBookEntityEntry.getValue().name.equals(name))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
        return addressBookList;
    }

    public String getAddressBookContactById(String uid) {
        AddressBookEntity addressBookEntity = this.getAddressBookById(uid);
        LogUtils.dTag(TAG, "getAddressBookContactById: addressBookEntity=" + addressBookEntity + " uid=" + uid);

        // Returns the raw name with no fallback, unlike getAddressBookNameById, which uses the
        // remark when the name is blank.
        return addressBookEntity != null? addressBookEntity.name : null;
    }

    public String getAddressBookRemarkById(String uid) {
        AddressBookEntity addressBookEntity = this.getAddressBookById(uid);
        LogUtils.dTag(TAG, "getAddressBookRemarkById: addressBookEntity=" + addressBookEntity + " uid=" + uid);

        return addressBookEntity != null? addressBookEntity.remark : null;
    }

    public String getAddressBookNameById(String uid) {
        AddressBookEntity addressBookEntity = this.getAddressBookById(uid);

        return AddressBookEntityHelper.getAddressBookName(addressBookEntity);
    }

    public void updateAddressBookListToCache(List<AddressBookEntity> addressBookEntityList) {
        if (ObjectUtils.isNotEmpty(addressBookEntityList)) {
            // Passes sync false, so entries from a list are cached without any add request being
            // sent; a null or empty list does nothing.
            Stream.of(addressBookEntityList).forEach(addressBookEntity -> this.updateAddressBookToCache(addressBookEntity, false));
        }
    }

    public void updateAddressBookToCache(AddressBookEntity addressBookEntity, boolean sync) {
        if (addressBookEntity != null) {
            CheckUtils.checkNotNull(addressBookEntity.uid, "uid should not be null!");

            // Replaces any entry already cached under this uid, so the most recently stored object
            // wins.
            mAddressBookCache.put(addressBookEntity.uid, addressBookEntity);

            // List merges pass false here, so only single-entity calls with sync true send an add
            // request.
            if (sync) {
                this.saveAddressBookAsync(addressBookEntity);
            }
        }
    }

    public void expungeAddressBookListFromCache(List<AddressBookEntity> addressBookEntityList) {
        if (ObjectUtils.isNotEmpty(addressBookEntityList)) {
            // Removes each entry locally only; no delete requests are sent for list removals.
            Stream.of(addressBookEntityList).forEach(addressBookEntity -> this.expungeAddressBookFromCache(addressBookEntity, false));
        }
    }

    public void expungeAddressBookFromCache(AddressBookEntity addressBookEntity, boolean sync) {
        if (addressBookEntity != null) {
            // Removal is by uid, so whatever object is cached under that uid is dropped, even if
            // it is not the instance passed in.
            mAddressBookCache.remove(addressBookEntity.uid);

            if (sync) {
                this.expungeAddressBookAsync(addressBookEntity);
            }
        }
    }

    public void blockAddressBookFromCache(AddressBookEntity addressBookEntity, boolean sync) {
        if (addressBookEntity != null) {
            // The flag is set on the object cached under this uid, which must already exist, and
            // not on the argument unless both are the same instance.
            mAddressBookCache.get(addressBookEntity.uid).onBlacklist = true;

            if (sync) {
                this.blockAddressBookAsync(addressBookEntity);
            }
        }
    }

    public void unblockAddressBookFromCache(AddressBookEntity addressBookEntity, boolean sync) {
        if (addressBookEntity != null) {
            // Clears the flag on the cached object in the same way, while the unblock request
            // reads uid and owner from the argument.
            mAddressBookCache.get(addressBookEntity.uid).onBlacklist = false;

            if (sync) {
                this.unblockAddressBookAsync(addressBookEntity);
            }
        }
    }

    public void loadAddressBookCacheAsync() {
        GetAddressBookListRequestBody requestBody = new GetAddressBookListRequestBody();
        // The list is requested with the current user as owner.
        requestBody.owner = CacheManager.getInstance().getUid();

        DataCenter.getInstance().fetchData(AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE,
                requestBody,
                new CommonDataFetchCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>>() {
                    @Override
                    public void onDataSuccess(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> response) {
                        Log.d(TAG, "loadAddressBookCacheAsync onDataSuccess == onRefresh");

                        // Merges the fetched entries into the map without sync; entries cached
                        // earlier and absent from this response are kept.
                        AddressBookManager.this.updateAddressBookListToCache(response.data.list);

                        // Posted after the merge, so subscribers reacting to the event already
                        // find the new entries through getAddressBookById.
                        postAddressBookAllListLoadResponseEvent(response.data.list);
                    }

                    @Override
                    public void onFailed(ErrorInfo error) {
                        Log.d(TAG, "loadAddressBookCacheAsync onFailed == onRefresh");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "loadAddressBookCacheAsync onFinish == onRefresh");
                    }
                });
    }

    private void postAddressBookAllListLoadResponseEvent(List<AddressBookEntity> addressBookEntityList) {
        Event addressBookEvent = new AddressBookEvent();
        addressBookEvent.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        addressBookEvent.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_RESPONSE;
        // The list travels as a JSON string, built by fastjson, in the event's data field.
        addressBookEvent.data = JSON.toJSONString(addressBookEntityList);

        // Sticky, so a subscriber that registers after the post still receives the most recent
        // list-load event from EventBus.
        EventBus.getDefault().postSticky(addressBookEvent);
    }

    public void clearAddressBookFromCache() {
        // Empties the whole map; the current user's self entry is rebuilt on the next lookup of
        // that uid.
        mAddressBookCache.clear();
    }
}
