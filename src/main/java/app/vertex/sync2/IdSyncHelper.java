/*
 * Static helpers for stored id records. One builds an id query, and the others finish a
 * transaction by closing the realm and notifying a callback. A lazily created singleton is
 * available through getInstance, and each query or finishing method takes a helper as its first
 * argument. The finishing methods close the realm they are given, so they belong after the
 * transaction has ended.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.id.model.entity.RealmIdEntity;
import com.selvotra.utils.LogUtils;


import app.util2.StringUtils;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;

public class IdSyncHelper {

    public static final String TAG = "e3";

    public interface FetchCallback {
        void onFetched(boolean success, List<String> ids);
    }

    public interface ResultCallback{
        void onSuccess(boolean isAllSuccess);
    }

    public interface  SyncListener{
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile IdSyncHelper instance;


    public static IdSyncHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null){
            synchronized (IdSyncHelper.class){
                if (instance == null){
                    instance = new IdSyncHelper();
                }
            }
        }
        return instance;
    }

    public static RealmQuery buildIdQuery(IdSyncHelper helper, io.realm.Realm realm, RealmIdEntity items) {
        RealmQuery query = realm.where(RealmIdEntity.class);
        // A null probe or a blank id leaves the query unfiltered, so it matches every id row.
        if (items != null && !StringUtils.isBlank(items.realmGet$id())) {
            String id = items.realmGet$id();
            Case sensitivity = Case.SENSITIVE;
            query.equalTo("id", id, sensitivity);
        }
        return query;
    }

    public static void finishSaveIdList(IdSyncHelper helper, io.realm.Realm tasks, SyncListener callback, boolean success, List list) {
        tasks.close();
        // This only logs. When callback is non-null and success is true, list must be non-null, or
        // size() throws.
        if (callback != null && success) {
            LogUtils.log(Log.WARN, TAG, new StringBuilder("saveIdList: list=").append(list.size()));
        }
    }

    /**
     * Closes the realm if still open, then hands the stored ids (null on failure) to a non-null
     * callback.
     */
    public static void fetchFromLocal(IdSyncHelper helper, io.realm.Realm realm, IdSyncHelper.FetchCallback callback, boolean success, List list) {
        if (!realm.isClosed()) {
            realm.close();
        }
        if (callback != null) {
            if (success) {
                // list must be non-null on success, because its size is logged here.
                LogUtils.log(Log.DEBUG, TAG, new StringBuilder("fetchFromLocal: list=").append(list.size()));
            }
            // On failure the callback gets null in place of the list, even if a list was passed.
            callback.onFetched(success, success ? list : null);
        }
    }

    /**
     * Closes the realm, then tells a non-null callback whether the transaction succeeded.
     */
    public static void dispatchResult(IdSyncHelper helper, io.realm.Realm realm, IdSyncHelper.ResultCallback callback, boolean success, List list) {
        // The realm is closed first, so the callback always runs with it already closed.
        realm.close();
        if (callback != null) {
            callback.onSuccess(success);
        }
    }
}
