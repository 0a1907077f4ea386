/*
 * Builds address book requests for the current user and hands them to DataManager, or counts
 * unread notifications in the local store. Where a method sets an owner, it takes it from
 * CacheManager's current uid. The caller's ResponseCallback is cast to the type each DataManager
 * method expects. It must therefore implement SimpleCallback for delete and BaseCallback for the
 * list calls, or the cast throws ClassCastException.
 */
package app.addressbook.remote;

import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;

import app.address.data.AddressBookApi;
import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;
import app.notification.store.NotificationTypeGroups;
import app.vertex.sync2.NotificationRepository;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;

public class AddressBookRemote {
    /* Log tag */
    public static final String TAG = "b";

    public static volatile AddressBookRemote instance;

    public static AddressBookRemote getInstance() {
        if (instance == null) {
            synchronized (AddressBookRemote.class) {
                if (instance == null) {
                    instance = new AddressBookRemote();
                }
            }
        }
        return instance;
    }

    /**
     * Deletion goes through updateWithCache. The owner field is filled from the cached uid, never
     * from the caller.
     */
    public <T> void deleteAddressBook(String uid, ResponseCallback<T> callback) {
        DeleteAddressBookRequestBody requestBody = new DeleteAddressBookRequestBody();
        requestBody.uid = uid;
        requestBody.owner = CacheManager.getInstance().getUid();

        DataManager.getInstance().updateWithCache(AddressBookApi.DELETE_URL, requestBody, (SimpleCallback<T>) callback);
    }

    /**
     * Two paths. A load-more request carries only exclusiveStartKey, never sets owner and always
     * skips the cache. A first-page request ignores exclusiveStartKey, sets owner and uses the
     * cache only when withCache is true. For example, isLoadMore false with withCache true calls
     * requestWithCache.
     */
    public <T> void getAddressBookList(boolean isLoadMore, boolean withCache, String exclusiveStartKey, ResponseCallback<T> callback) {
        GetAddressBookListRequestBody requestBody = new GetAddressBookListRequestBody();
        if (isLoadMore) {
           requestBody.exclusiveStartKey = exclusiveStartKey;

           DataManager.getInstance().requestNoCache(AddressBookApi.LIST_URL, requestBody, (BaseCallback) callback);
       } else {
           requestBody.owner = CacheManager.getInstance().getUid();

           if (withCache) {
               DataManager.getInstance().requestWithCache(AddressBookApi.LIST_URL, requestBody, (BaseCallback) callback);
           } else {
               DataManager.getInstance().request(AddressBookApi.LIST_URL, requestBody, (BaseCallback) callback);
           }
       }
    }

    /**
     * Counts the unread address book notifications of the current user in the local store; the
     * count reaches the callback as a CommonResponse.
     */
    public <T> void loadNewNotificationCount(ResponseCallback<T> callback) {
        RealmNotificationEntity param = new RealmNotificationEntity();
        // The query entity carries only the owner field.
        param.realmSet$owner(CacheManager.getInstance().getUid());
        // The count and its success flag arrive in CountResultCallback, which wraps them for the
        // caller.
        NotificationRepository.getInstance().countUnread(param, NotificationTypeGroups.addressTypes, false, new CountResultCallback(this, callback));
    }
}
