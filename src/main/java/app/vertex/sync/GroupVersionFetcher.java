/*
 * Requests incremental vertex changes for groups from the server and applies them to the local
 * caches and Realm. fetchRemote posts the request with a GroupFetchCallback, which brings the
 * reply back to handleFetchFromRemoteResponse. Each group entry then passes through
 * GroupVersionConsumer, ExpungeDeleteCallback and UpdatedEntityHandler, which call back into
 * savePureVertexEntityList, flattenList, expandEntities and notifyIfComplete here. Two
 * AtomicIntegers shared by these steps decide when the caller's callback receives the response,
 * and reading from local storage does nothing.
 */
package app.vertex.sync;

import android.util.Log;
import app.vertex.sync2.EntityConverter;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.IncrementalGetGroupVertexListRequestBody;
import com.selvotra.data.center.vertex.model.response.IncrementalGetGroupVertexListResponseBody;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.common.util.CommonUtils;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util2.ListUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import com.selvotra.data.center.network.model.CommonServiceModel;
import app.vertex.sync2.RealmVertexSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

// Fetches the incremental vertex changes of the groups from the server
public class GroupVersionFetcher extends BaseRequest<CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>>> {
    /**
     * Log tag shared by the sync classes in this package.
     */
    public static final String TAG8 = "j";
    /** Same tag as {@link #TAG8}. */
    public static final String TAG = TAG8;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile GroupVersionFetcher INSTANCE;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static GroupVersionFetcher getInstance() {
        if (INSTANCE == null) {
            synchronized (GroupVersionFetcher.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GroupVersionFetcher();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void fetchRemote(String url, String status, boolean filterByStatus, Object queryCondition, BaseCallback<CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>>> callback) {
        Map<String, Object> params = buildParams(filterByStatus, queryCondition, false, true);
        buildUrl(url, params);

        String queryCnd = buildQueryCondition(queryCondition);
        LogUtils.log(Log.WARN, TAG8, "fetchFromRemote: queryCondition=[ " + queryCnd + " ]");

        // The url is passed as the callback's groupId and later becomes the category id used to
        // pick the Realm delete flag.
        GroupFetchCallback responseCallback = new GroupFetchCallback(this, url, queryCondition, callback);
        CommonServiceModel.getInstance().post(url, params, true, responseCallback);
    }

    @Override
    public void fetchFromLocal(String url, String status, boolean filterByStatus, Object queryCondition, boolean useCache,
            BaseCallback<CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>>> callback) {
        // Intentionally empty.
    }

    /**
     * Renders the request body as text for the log, writing each versionMap entry as key = 'value'
     * followed by isLoadDeleteGroup, all joined by " and ". For versionMap {g1=5} with
     * isLoadDeleteGroup false the result is g1 = '5' and isLoadDeleteGroup = 'false'. Any other
     * kind of condition yields null.
     */
    @Override
    public String buildQueryCondition(Object queryCondition) {
        StringBuilder result = new StringBuilder();
        if (queryCondition instanceof IncrementalGetGroupVertexListRequestBody) {
            IncrementalGetGroupVertexListRequestBody body = (IncrementalGetGroupVertexListRequestBody) queryCondition;
            if (CommonUtils.isMapNotEmpty(body.versionMap)) {
                Stream stream = Stream.of(body.versionMap);
                while (stream.iterator().hasNext()) {
                    Map.Entry entry = (Map.Entry) stream.iterator().next();
                    if (result.length() > 0) {
                        result.append(" and ");
                    }
                    result.append((String) entry.getKey());
                    result.append(" = '");
                    result.append(entry.getValue());
                    result.append("'");
                }
            }
            // The separator is added only after a map entry was written, so an empty map gives
            // just the isLoadDeleteGroup part.
            if (result.length() > 0) {
                result.append(" and ");
            }
            result.append("isLoadDeleteGroup = '");
            result.append(body.isLoadDeleteGroup);
            result.append("'");
        }
        return result.length() > 0 ? result.toString() : null;
    }

    void handleFetchFromRemoteResponse(
            String groupId, Object requestBody, BaseCallback callback,
            CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> response
    ) {
        // Non-200 responses also reach onSuccess2, which BaseCallback reports as an error.
        if (response.code == 200) {
            Map groupIncrementList = (
                    response.data.entity).groupIncrementList;
            // An empty or missing increment map, like a code other than 200, falls through to
            // report the response unchanged.
            if (CommonUtils.isMapNotEmpty(groupIncrementList)) {
                boolean loadDeleteGroup = false;
                // Without a request body of the expected type, the update is treated as a normal
                // load rather than a delete-group load.
                if (requestBody instanceof IncrementalGetGroupVertexListRequestBody) {
                    loadDeleteGroup = ((IncrementalGetGroupVertexListRequestBody) requestBody).isLoadDeleteGroup;
                }
                AtomicInteger updatedCount = new AtomicInteger();
                AtomicInteger deletedCount = new AtomicInteger();
                Stream.of(groupIncrementList)
                        .forEach(new GroupVersionConsumer(
                                this, loadDeleteGroup, updatedCount, groupId, deletedCount, response, callback));
                // When no group had a newer version, updatedCount is still zero and the callback
                // gets the response here; otherwise completion depends on the later asynchronous
                // steps.
                notifyIfComplete(updatedCount, deletedCount, response, callback);
                return;
            }
        }

        if (callback != null) {
            callback.onSuccess2(response);
        }
    }

    /**
     * Only reads the cached version, and deleteFlag has no effect on the returned value.
     */
    Long loadGroupVertexVersionFromCache(String groupId, boolean deleteFlag) {
        Long version = CacheManager.getInstance().getGroupVertexVersion(groupId);
        String versionLog = "loadGroupVertexVersionFromCache: groupId=" + groupId
                + " version=" + version + " isLoadDeleteGroup=" + deleteFlag;
        return version;
    }

    /**
     * Stores updated vertices by giving each one its former owner as creator and the current uid
     * as owner, and by replacing the "ALL" donee found by ListUtils.indexOfString with that uid.
     * Each vertex goes into the pure vertex cache and the wrapper cache at once. Realm receives
     * the converted list in one asynchronous call, whose InsertCallback runs notify. On a null or
     * empty list nothing is stored and notify is never called.
     */
    void savePureVertexEntityList(List<PureVertexEntity> updated, InsertListener notify) {
        if (CommonUtils.isNotEmpty(updated)) {
            ArrayList<RealmVertexEntity> realmList = new ArrayList<>(updated.size());
            for (PureVertexEntity vertex : updated) {
                // The creator must be copied before the owner is overwritten, or the owner sent by
                // the server would be lost.
                vertex.creator = vertex.owner;
                vertex.owner = CacheManager.getInstance().getUid();
                List<String> donees = vertex.donees;
                int index = ListUtils.indexOfString(donees, "ALL");
                if (index >= 0) {
                    vertex.donees.set(index, vertex.owner);
                }
                realmList.add(EntityConverter.toRealmVertex(vertex));
                PureVertexCache.getInstance().putVertex(vertex);
                VertexHelper.saveWrapper(VertexHelper.fromPureVertexWithNames(vertex));
            }
            RealmVertexSync.getInstance().loadAllVertices(realmList, new InsertCallback(this, notify));
        }
    }

    /**
     * Appends the entities of every inner list to acc in order, so [[a, b], [c]] adds a, b and c;
     * a null outer or inner list throws NullPointerException.
     */
    void expandEntities(List<List<PureVertexEntity>> entityLists, List<PureVertexEntity> acc) {
        Objects.requireNonNull(entityLists);
        for (List<PureVertexEntity> list : entityLists) {
            Objects.requireNonNull(list);
            for (PureVertexEntity entity : list) {
                acc.add(entity);
            }
        }
    }

    /**
     * Does the same flattening as expandEntities with the parameters in the other order;
     * ExpungeDeleteCallback uses it to gather child entities into a fresh list.
     */
    void flattenList(List<PureVertexEntity> acc, List<List<PureVertexEntity>> listLists) {
        Objects.requireNonNull(listLists);
        for (List<PureVertexEntity> list : listLists) {
            Objects.requireNonNull(list);
            for (PureVertexEntity entity : list) {
                acc.add(entity);
            }
        }
    }

    // Listeners for the steps of an incremental update
    public interface CompletionListener {
        /**
         * Called by ExpungeDeleteCallback once a group's removals are deleted, or directly by
         * GroupVersionConsumer when the group had none.
         */
        void complete();
    }

    public interface InsertListener {
        /**
         * Called by InsertCallback after the Realm insert of updated vertices reports back,
         * whatever its success flag.
         */
        void onInsert();
    }

    // Notifies the callback when nothing was pending or every pending group has been handled
    public final void notifyIfComplete(AtomicInteger updatedCount, AtomicInteger deletedCount, CommonResponse response, BaseCallback callback) {
        // Success is reported when the first count is zero or when both counts are equal, so (0,
        // 3) and (2, 2) report while (2, 1) does not.
        boolean complete = true;
        if (updatedCount.get() != 0) {
            complete = updatedCount.get() == deletedCount.get();
        }

        if (complete && callback != null) {
            callback.onSuccess2(response);
        }
    }


}
