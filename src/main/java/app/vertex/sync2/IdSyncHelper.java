package app.vertex.sync2;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.net.callback.ResultCallbackHolder;
import app.id.delete.DeleteIdCallbackTask;
import app.net.remove.IdRemoveManager;
import app.vertex.settings.SyncSettings;

import app.cache.disk.CacheManager;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Static helpers for id rows and for finishing id transactions. Each finishing method closes the
 * realm it receives.
 */
public class IdSyncHelper {

    public static final String TAG = "e3";

    public interface FetchCallback {
    }

    public interface ResultCallback{
    }

    public interface  SaveCallback{
    }

    public static volatile IdSyncHelper instance;


    /**
     * Double-checked lazy singleton. Because instance is volatile, the second check sees a fully
     * built object.
     */
    public static IdSyncHelper getInstance() {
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
        // A null template or a blank id gives an unfiltered query over all RealmIdEntity rows.
        if (items != null && !StringUtils.isBlank(items.realmGet$id())) {
            String id = items.realmGet$id();
            Case sensitivity = Case.SENSITIVE;
            query.equalTo("id", id, sensitivity);
        }
        return query;
    }

    public static void finishSaveIdList(IdSyncHelper helper, io.realm.Realm tasks, SaveCallback callback, boolean success, List list) {
        // Closes before the callback check, so the realm is closed even with no callback or on
        // failure.
        tasks.close();
        if (callback != null && success) {
            // On success with a callback, list must be non-null because its size is read.
            LogUtils.log(5, ResultCallbackHolder.TAG, new StringBuilder("saveIdList: list=").append(list.size()));
        }

    }


    public static void fetchFromLocal(IdSyncHelper helper, io.realm.Realm realm, IdSyncHelper.FetchCallback callback, boolean success, List list) {
        int level = SyncSettings.level;
        if (!realm.isClosed()) {
            realm.close();
        }
        if (callback != null) {
            // callback must be a ResultCallbackHolder.LocalFetchCallback, and any other
            // FetchCallback throws ClassCastException.
            ResultCallbackHolder.LocalFetchCallback holder = (ResultCallbackHolder.LocalFetchCallback)callback;
            boolean handled = false;
            if (success) {
                String tag = ResultCallbackHolder.TAG;
                LogUtils.log(3, tag, new StringBuilder("fetchFromLocal: list=").append(list.size()));
                boolean exceedLimit = holder.this$0.exceedsLimit(holder.val$owner, holder.val$lastId);
                // && binds tighter than ||. The branch is taken when a lastId is set and the limit
                // is not exceeded, or when the local list has rows.
                if (!StringUtils.isEmpty(holder.val$lastId) && !exceedLimit || !StringHelper.isEmptyList(list)) {
                    if (StringHelper.isNonEmpty(list)) {

                        // Local rows are cached before the size check, so they stay cached even
                        // when a remote fetch follows.
                        CacheManager.getInstance().putAll(list);
                        // lists under 100 entries go on to fetchRemote unless the caller asked for local data only
                        if (list.size() < 100) {
                            LogUtils.log(5, tag, new StringBuilder("fetchFromLocal: list=").append(list.size()));
                            if (!holder.val$localOnly) {
                                ResultCallbackHolder.fetchRemote(holder.this$0, holder.val$owner, holder.val$org, holder.val$lastId, holder.val$offset, holder.val$limit, holder.val$callback);
                                handled = true;
                            }
                        }
                    }

                    // Delivered locally when the list is empty, has 100 or more rows (for example
                    // exactly 100), or localOnly is set.
                    if (!handled) {
                        ResultCallbackHolder.deliverResult(holder.this$0, true, list, holder.val$callback);
                    }
                } else if (!holder.val$localOnly) {
                    ResultCallbackHolder.fetchRemote(holder.this$0, holder.val$owner, holder.val$org, holder.val$lastId, holder.val$offset, holder.val$limit, holder.val$callback);
                } else {
                    ResultCallbackHolder.deliverResult(holder.this$0, true, list, holder.val$callback);
                }
            } else {
                // Failure delivers false with a null list.
                ResultCallbackHolder.deliverResult(holder.this$0, false, null, holder.val$callback);
            }
        }

    }

    public static void dispatchResult(IdSyncHelper helper, io.realm.Realm realm, IdSyncHelper.ResultCallback callback, boolean success, List list) {
        realm.close();
        if (callback != null) {
            // callback must be an IdRemoveManager.ResultListener, or this throws
            // ClassCastException.
            IdRemoveManager.ResultListener listener = (IdRemoveManager.ResultListener) callback;
            IdRemoveManager manager = listener.this$0;
            BaseCallback data = listener.val$callback;

            // Delivery goes through RxUtils.post as a DeleteIdCallbackTask, after the realm has
            // been closed.
            RxUtils.post(new DeleteIdCallbackTask(manager, success, list, data));
        }
    }
}
