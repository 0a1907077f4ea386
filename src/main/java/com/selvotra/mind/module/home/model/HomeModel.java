package com.selvotra.mind.module.home.model;

import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.data.center.record.vertex.model.request.GetVertexRecordListRequestBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.IncrementalGetGroupVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import db.store.EntityList;
import lib.app.base.data.ApiClient;
import lib.app.base.data.callback.DataCallback;
import app.net.errors.ErrorInterceptCallback;
import lib.app.base.data.callback.UpdateCallback;
import lib.app.base.data.id.api.IdApiUrls;
import app.core.data.store.db.realm.migration.StringValueEntity;
import lib.app.base.data.sync.vertex.group.constants.GroupSyncConstants;
import lib.app.base.data.user.UserManager;
import app.vertex.cache.FavoriteChainLabels;
import lib.app.base.data.vertex.helper.IncrementalUrls;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;
import app.common.support.ErrorMessages;
import lib.app.common.support.kit.executor.JobExecutor;
import app.rxutil.task.Task;
import app.edge.vertex.api.EdgeApi;
import edge.valid.search.model.callbacks.EvtaTiaSearchModel2;
import edge.valid.search.convert.SearchTasks;
import app.home.callback.AddressBookSearchCallback;
import app.home.callback.EdgeSearchCallback;
import app.home.search.result.SearchResultConverter;
import vertex.cache.VertexApi;
import app.main.feature.module.vertex.record.manager.VertexRecordSyncManager;
import vertex.batch.upload.VertexListUploader;
import net.rentarex.callback.ResponseCallback;
import lib.app.util.LogUtils;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 主页正文部分数据源处理层
 *
 */


public class HomeModel extends HomeContract.Model {

    //region VERTEX

    @Override
    public <T> void saveVertex(String srcId, RealmVertexEntity saveVertex, String source, ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdge(org, srcId, saveVertex, source, false, callback);
    }

    @Override
    public <T> void saveVertexList(String srcId, List<RealmVertexEntity> saveVertexList, String source, ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdgeList(org, srcId, saveVertexList, source, false, callback);
    }

    @Override
    public <T> void getVertex(String url, String key, String ownerId, String orgId, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertex(org, url, FavoriteChainLabels.favoriteChainKeyword, key, ownerId, orgId, callback);
    }

    @Override
    public <T> void getGroupVertex(String key, String url, String ownerId, String orgId, String level, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertex(org, key, url, ownerId, orgId, level, callback);
    }

    @Override
    public <T> void handleVertexes(PureVertexEntity entity, List<PureVertexEntity> list, ResponseCallback<T> callback) {
        VertexListUploader.getInstance().addVertexList(entity, list, callback);
    }

    @Override
    public <T> void listVertexesById(List<String> idList, String idType, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertexList(org, idList, false, idType, callback);
    }

    @Override
    public <T> void searchEdgeVertexes(String uid, String curVertexId, String sourceId, List<String> advanceKwEntityList, long offset, boolean needQuestion, boolean local, ResponseCallback<T> callback) {
        VertexRecordSyncManager.getInstance().addRecord(org, uid, curVertexId, sourceId, advanceKwEntityList, offset, needQuestion, local, callback);
    }

    @Override
    public <T> void listVertexRecords(List<String> entityIdList, boolean loadMore, ResponseCallback<T> callback) {

        // Sends a list of entity ids. listVertexRecord hits the same endpoint with a single
        // entityId. loadMore is sent as isUpdate.
        GetVertexRecordListRequestBody body = new GetVertexRecordListRequestBody();
        body.entityIdList = entityIdList;
        body.owner = UserManager.getInstance().getUserId();
        body.org = org;
        body.isUpdate = loadMore;
        // Unchecked cast: the callback must really be a DataCallback, or this throws
        // ClassCastException. The same applies to every requestList, requestIdList and
        // requestIncremental call below.
        ApiClient.getInstance().requestList("api/vertex/v1/listVertexRecord", body, (DataCallback) callback);
    }

    @Override
    public <T> void listVertexesByIds(List<String> ids, ResponseCallback<T> callback) {
        VertexApi.getInstance().deleteVertex(org, ids, callback);
    }

    @Override
    public <T> void listVertexesBySource(List<String> idList, List<String> sourceList, ResponseCallback<T> callback) {
        VertexRecordSyncManager.getInstance().deleteRecord(org, idList, sourceList, null, callback);
    }

    @Override
    public <T> void loadVertexGroup(String folderKw, ResponseCallback<T> callback) {

        EvtaTiaSearchModel2.getInstance().fuzzyFindAddressBook(org, folderKw, new ErrorInterceptCallback() {
            @Override
            public void consume(Object o) {
                CommonResponse response = (CommonResponse) o;
                // Success results go to an AddressBookSearchCallback that wraps this listener, not
                // to the caller's callback. On this path the caller's callback is only reached by
                // onErrorFallback. The keyword is wrapped in a new ArrayList, so the list handed
                // on can be resized.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(folderKw)), ((CommonResponseBody) response.data).list, false, new AddressBookSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });

    }

    @Override
    public <T> void loadVertexFolder(List<String> keywords, ResponseCallback<T> callback) {
        // Only the first keyword drives the fuzzy lookup, but the whole list is passed to the
        // converter. An empty list throws here before any request is made.
        String folderName = keywords.get(0);
        VertexApi.getInstance().fuzzyFindVertex(org, folderName, new ErrorInterceptCallback() {
            @Override
            public void consume(Object object) {
                CommonResponse response = (CommonResponse) object;
                // As in loadVertexGroup, successes go through EdgeSearchCallback wrapping this
                // listener, and the caller's callback only receives errors.
                SearchResultConverter.convertToSearchResults(keywords, ((CommonResponseBody) response.data).list,
                        new EdgeSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void listFavoriteVertexes(String user, ResponseCallback<T> callback) {
        // Project orgs pass false and all other orgs pass true as the third argument.
        boolean isProject = VertexHelper.isProjectId(org);
        VertexApi.getInstance().loadIsolatedVertexList(org, user, !isProject, callback);
    }

    @Override
    public <T> void generateIds(int reqIdCount, ResponseCallback<T> callback) {
        GenerateIdListRequestBody body = new GenerateIdListRequestBody();
        // This is the number of ids asked of the id service, for example 5 to get five new ids in
        // one call.
        body.count = reqIdCount;
        ApiClient.getInstance().requestIdList(IdApiUrls.GENERATE_ID_LIST_URL, body, (DataCallback) callback);
    }

    @Override
    public <T> void listVertexesByIdList(List<String> sourceIdList, boolean cache, ResponseCallback<T> callback) {
        VertexApi.getInstance().listEdge(org, sourceIdList, cache, callback);
    }

    @Override
    public <T> void listLocalVertex(ResponseCallback<T> callback) {

        // The lookup runs on JobExecutor. The storyBoxesWrapper field carries its result from
        // execute() to cancel(), where the response is built.
        JobExecutor.execute(new Task<Void>() {
            public VertexWrapperEntity storyBoxesWrapper;

            @Override
            public void execute() {
                VertexWrapperCache cache = VertexWrapperCache.getInstance();
                // The cache is keyed by the current org plus the favorite-chain keyword, so each
                // org has at most one such wrapper.
                this.storyBoxesWrapper = cache.findWrapperById(org, FavoriteChainLabels.favoriteChainKeyword);
            }

            @Override
            public void cancel() {
                CommonResponse result = new CommonResponse<>();
                CommonResponseBody body = new CommonResponseBody<>();
                // When no wrapper is found, body.list is left as the body constructor made it. The
                // response is still marked 200 and success, so callers must handle a success that
                // carries no entries.
                if (storyBoxesWrapper != null) {
                    body.list = new ArrayList<>(Arrays.asList(storyBoxesWrapper));
                }
                result.data = body;
                result.code = 200;
                result.message = ErrorMessages.MessageStrings.success;
                callback.onSuccess2(result);
            }
        });
    }

    @Override
    public <T> void listVertexes(ResponseCallback<T> callback) {

        GetVertexListRequestBody body = new GetVertexListRequestBody();
        body.owner = UserManager.getInstance().getUserId();
        body.org = org;
        body.requireHasChildren = true;
        body.relevantToMe = true;
        // Orgs recognised as projects are also queried by org. Personal orgs are queried only by
        // owner and org.
        body.findByOrg = VertexHelper.isProjectId(org);
        ApiClient.getInstance().requestList("api/vertex/v1/listVertex", body, (DataCallback) callback);
    }

    @Override
    public <T> void listVertexesIncremental(long currentDataVersion, ResponseCallback<T> callback) {

        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        body.version = currentDataVersion;
        ApiClient.getInstance().requestIncremental(IncrementalUrls.INCREMENTAL_URL, body, (DataCallback) callback);
    }

    @Override
    public <T> void listOrgVertexes(List<String> orgIdList, ResponseCallback<T> callback) {
        GetVertexListRequestBody body = new GetVertexListRequestBody();
        body.owner = UserManager.getInstance().getUserId();
        body.requireHasChildren = true;
        // This uses orgList instead of a single org, so one request covers several orgs. It also
        // asks for favourites or vertices that have children.
        body.orgList = orgIdList;
        body.findFavoriteOrHasChild = true;
        ApiClient.getInstance().requestList("api/vertex/v1/listVertex", body, (DataCallback) callback);
    }

    @Override
    public <T> void listGroupVertexesIncrement(Map<String, Long> versionMap, ResponseCallback<T> callback) {
        // The loop only logs. The request is still sent when versionMap is null or empty, and the
        // map is passed through unchanged.
        if (CollectionUtils.isNotEmpty(versionMap)) {
            // log each requested group key
            for (Map.Entry<String, Long> entry : versionMap.entrySet()) {
                LogUtils.d(GroupSyncConstants.TAG, entry.getKey());
            }
        }
        IncrementalGetGroupVertexListRequestBody body = new IncrementalGetGroupVertexListRequestBody();
        body.versionMap = versionMap;
        // Groups that were deleted are left out of the incremental result.
        body.isLoadDeleteGroup = false;
        ApiClient.getInstance().requestIncremental(IncrementalUrls.GROUP_INCREMENTAL_URL, body, (DataCallback) callback);
    }
    @Override
    public <T> void listVertexesSinceVersion(long currentDataVersion, ResponseCallback<T> callback) {

        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        // The body is the same as in listVertexesIncremental, and only the endpoint differs.
        body.version = currentDataVersion;
        ApiClient.getInstance().requestIncremental(IncrementalUrls.SINCE_VERSION_URL, body, (DataCallback) callback);
    }

    @Override
    public <T> void listVertexRecord(String entityId, boolean loadMore, ResponseCallback<T> callback) {

        GetVertexRecordListRequestBody body = new GetVertexRecordListRequestBody();
        body.entityId = entityId;
        body.owner = UserManager.getInstance().getUserId();
        body.org = org;
        body.isUpdate = loadMore;
        ApiClient.getInstance().requestList("api/vertex/v1/listVertexRecord", body, (DataCallback) callback);
    }

    @Override
    public <T> void removeVertexes(List<String> source, String edgeId, boolean isGroup, ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdgeList(org, source, edgeId, isGroup, callback);
    }

    @Override
    public <T> void updateVertex(String id, List<String> list, boolean removeDonees, ResponseCallback<T> callback) {
        UpdateVertexRequestBody body = new UpdateVertexRequestBody();
        body.id = id;
        body.owner = UserManager.getInstance().getUserId();
        body.org = org;
        // Owner and creator are both set to the signed-in user.
        body.creator = UserManager.getInstance().getUserId();
        // The update time comes from the device clock, in milliseconds.
        body.updateTime = System.currentTimeMillis();
        // A null list leaves donees unset, while an empty list sends an empty EntityList. Order
        // and duplicates are kept as given.
        if (list != null) {
            EntityList<StringValueEntity> donees = new EntityList<>();
            for (String donee : list) {
                donees.add(new StringValueEntity(donee));
            }
            body.donees = donees;
        }
        body.removeDonees = removeDonees;
        // The callback must be an UpdateCallback, or the cast throws ClassCastException.
        ApiClient.getInstance().requestUpdate("api/vertex/v1/updateVertex", body, (UpdateCallback) callback);
    }

    //endregion
}
