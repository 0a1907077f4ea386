/*
 * Runs a fuzzy address book lookup against the local data store through a lazily created
 * singleton. fuzzyFindAddressBook fills a request body with the keyword, the cached uid as owner
 * and the fuzzy flag, then passes it to DataCenter's local fetch together with the caller's
 * callback.
 */
package com.selvotra.mind.module.edge.valid.search.model;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import com.selvotra.data.center.address.book.utils.AddressBookUrls;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.network.operation.helper.callback.HttpCallback;

public class EvtaTiaSearchServiceModel {
    private static final String TAG = "EvtaTiaSearchServiceModel";

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EvtaTiaSearchServiceModel sInstance;

    public static EvtaTiaSearchServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (EvtaTiaSearchServiceModel.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new EvtaTiaSearchServiceModel();
                }
            }
        }
        return sInstance;
    }

    private EvtaTiaSearchServiceModel() {
    }

    public <T> void fuzzyFindAddressBook(String keyword, HttpCallback<T> callback) {
        GetAddressBookListRequestBody entity = new GetAddressBookListRequestBody();
        entity.name = keyword;
        entity.owner = CacheManager.getInstance().getUid();
        entity.fuzzy = true;

        // The callback is cast to DataFetchCallback, so the object passed in must implement that
        // type or the call throws ClassCastException.
        DataCenter.getInstance().fetchFromLocal(AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE, entity, (DataFetchCallback<T>) callback);
    }
}
