/*
 * Implements the main screen's model contract. Each call becomes one of four things: a server
 * request, a queued sync job, a call on a shared API singleton, or a background task over cached
 * data. Request-building methods fill a body, usually with the current user id from CacheManager,
 * and hand it to DataManager. They cast the caller's callback to the callback type DataManager
 * expects. The three background tasks run through RxUtils.runTaskNow: execute gathers results into
 * the task's public fields through collector objects that receive the task itself, and cancel
 * wraps whatever those fields hold in a CommonResponse with code 200. Anonymous VertexListTask
 * subclasses keep the caller's callback so their response handling can pass errors and results on
 * to it.
 */
package com.selvotra.mind.module.main.model;

import android.util.ArrayMap;
import android.util.Log;

import app.util.AppUtils.CollectionUtils;
import app.common.support.ErrorMessages.MessageStrings;
import app.rxutil.RxUtils;
import app.rxutil.task.Task;
import app.data.center.DataManager;
import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import net.rentarex.callback.ResponseCallback;
import app.net.errors.ErrorHandlingCallback;
import app.net.errors.SimpleCallback;
import app.group.cache.GroupApiPaths;
import app.vertex.follow.cache.PelbeTixApi;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.sync3.VertexSyncQueue;
import app.edge.vertex.api.EdgeApi;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import app.core.feature.main.group.request.GroupRequester;
import app.main.model.load.AddressBookSearchCallback;
import app.main.model.load.FollowVertexCollector;
import app.main.model.load.ForwardRecordCollector;
import app.main.model.load.GroupVertexIdLoader;
import app.core.feature.main.model.load.VertexListResultHandler;
import vertex.cache.VertexListResponseHandler;
import vertex.cache.VertexApi;
import vertex.follow.management.sync.FollowListRequester;
import vertex.batch.upload.VertexListUploader;
import app.main.feature.module.vertex.record.manager.VertexRecordSyncManager;
import app.core.feature.main.vertex.save.SaveVertexListTask;
import app.util2.StringUtils;
import app.util.stream.ListStream;
import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.request.GetGroupListRequestBody;
import com.selvotra.data.center.group.model.request.GetGroupRequestBody;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.project.vertex.model.request.VertexSyncRequestBody;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.request.AddPelbeTixRequestBody;
import com.selvotra.data.center.vertex.follow.model.request.DeletePelbeTixRequestBody;
import com.selvotra.data.center.vertex.follow.model.request.GetPelbeTixListRequestBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeRequestBody;
import com.selvotra.data.center.vertex.model.response.GetValidVertexListResponseBody;
import com.selvotra.data.center.vertex.model.response.GetVertexForwardListResponseBody;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Description : Main model
 */
public class MainModel extends MainContract.Model {
    /**
     * Task of deleteVertices. Both lists start empty and non-null, so the response never carries
     * null lists. On null or empty ids, or ids with no cached forward list, the response still
     * reports code 200 with empty lists.
     */
    public abstract static class ForwardTask extends Task<Void> {
        public List<MainMessageItem> receivedList = new ArrayList<>();
        public List<MainMessageItem> sentList = new ArrayList<>();
    }

    /**
     * Task of loadFollowers. The list starts empty, so a null or empty follow list still
     * produces a success response with an empty list.
     */
    public abstract static class FollowVertexTask extends Task<Void> {
        public List<VertexWrapperEntity> followVertexList = new ArrayList<>();
    }

    /**
     * Task of loadVertexBatch. ArrayMap is Android's memory-compact map. It is keyed by the ids
     * handled by GroupVertexIdLoader.
     */
    public abstract static class GroupVertexTask extends Task<Void> {
        public Map<String, List<VertexWrapperEntity>> groupVertexMap = new ArrayMap<>();
    }

    /**
     * A request callback that hands its result on to the caller's callback.
     */
    public abstract static class VertexListTask extends ErrorHandlingCallback {
        /**
         * Public and final so that objects built from the task, such as the handlers created
         * inside consume, can reach the caller's callback. The onError implementations below
         * forward to it directly.
         */
        public final ResponseCallback callback;

        public VertexListTask(ResponseCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Used by loadVertexDetail for the address-book search response. It adds nothing beyond
     * VertexListTask.
     */
    public abstract static class AddressBookTask extends VertexListTask {
        public AddressBookTask(ResponseCallback callback) {
            super(callback);
        }
    }

    public abstract static class FavoriteTask extends VertexListTask {
        public FavoriteTask(ResponseCallback callback) {
            super(callback);
        }
    }

    /**
     * Requests PelbeTix incremental data newer than the given version.
     */
    @Override
    public <T> void queryGroupById(long version, final ResponseCallback<T> callback) {
        // Only checks that the FollowListRequester singleton exists, throwing NullPointerException
        // if it does not. The request itself goes through DataManager, and the same pattern recurs
        // with other singletons below.
        Objects.requireNonNull(FollowListRequester.getInstance());
        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        body.version = version;
        // The callback must actually be a BaseCallback, otherwise this cast throws
        // ClassCastException before the request is posted. The same rule applies to every
        // BaseCallback cast in this class.
        DataManager.getInstance().request(PelbeTixApi.INCREMENT_DATA_PATH, body, (BaseCallback) callback);
    }

    /**
     * Requests the PelbeTix list owned by the current user. The owner comes from CacheManager's
     * uid, and no version is placed in the body.
     */
    @Override
    public <T> void queryVertexById(final long version, ResponseCallback<T> callback) {
        Objects.requireNonNull(FollowListRequester.getInstance());
        GetPelbeTixListRequestBody body = new GetPelbeTixListRequestBody();
        body.owner = CacheManager.getInstance().getUid();
        DataManager.getInstance().request("api/vertex_follow/v1/listPelbeTix", body, (BaseCallback) callback);
    }

    /**
     * Builds the received and sent message lists for the given ids on a background task, using the
     * cached project-vertex forward map, and delivers them as a GetVertexForwardListResponseBody.
     */
    @Override
    public <T> void deleteVertices(final List<String> ids, final ResponseCallback<T> callback) {
        RxUtils.runTaskNow(new ForwardTask() {

            @Override
            public void execute() {
                if (CollectionUtils.isNotEmpty(ids)) {
                    ListStream stream = ListStream.of(ids);
                    // Each id is read through the stream's iterator and used as a key into the
                    // forward map loaded from CacheManager.
                    while (stream.iterator().hasNext()) {
                        String key = (String) stream.iterator().next();
                        List<ProjectVertexForwardEntity> list = (List) CacheManager.getInstance().loadProjectVertexForwardMap().get(key);
                        // An id with no cached entry, or an empty one, contributes nothing.
                        // Otherwise each record goes to a ForwardRecordCollector given this task,
                        // which exposes receivedList and sentList to it.
                        if (CollectionUtils.isNotEmpty(list)) {
                            ListStream.of(list).forEach(new ForwardRecordCollector(this));
                        }
                    }
                }
                List<MainMessageItem> incoming = this.receivedList;
                // Sorting uses MainMessageItem's natural ordering, so that type must be
                // Comparable. Lists of zero or one item are left as they are.
                if (CollectionUtils.isNotEmptyList(incoming) && incoming.size() > 1) {
                    Collections.sort(incoming);
                }
                List<MainMessageItem> outgoing = this.sentList;
                if (CollectionUtils.isNotEmptyList(outgoing) && outgoing.size() > 1) {
                    Collections.sort(outgoing);
                }
                LogUtils.log(Log.INFO, "MainModel", "loadVertexForwardList: 11 incomingList=" + this.receivedList);
                LogUtils.log(Log.VERBOSE, "MainModel", "loadVertexForwardList: 11 outgoingList=" + this.sentList);
            }

            // The result is reported here, not in execute. The task's current lists are wrapped in
            // a response with code 200 and MessageStrings.success and handed to onSuccess2.
            @Override
            public void cancel() {
                CommonResponse commonResponse = new CommonResponse();
                GetVertexForwardListResponseBody<MainMessageItem> getVertexForwardListResponseBody = new GetVertexForwardListResponseBody<>();
                getVertexForwardListResponseBody.incomingList = receivedList;
                getVertexForwardListResponseBody.outgoingList = sentList;
                commonResponse.data = getVertexForwardListResponseBody;
                commonResponse.code = 200;
                commonResponse.message = MessageStrings.success;
                // The cast to T is unchecked, so a mismatched T shows up only where the caller
                // uses the value.
                callback.onSuccess2((T) commonResponse);
            }
        });
    }

    /**
     * Passes a null org to VertexApi.listVertexByOrg. The callback gets whatever that call
     * reports.
     */
    @Override
    public <T> void loadMainData(ResponseCallback<T> callback) {
        VertexApi.getInstance().listVertexByOrg(null, callback);
    }

    /**
     * Removes the single edge between parent and id within org through EdgeApi, passing the
     * compensation flag through unchanged.
     */
    @Override
    public <T> void createGroup(String parent, String org, String id, boolean isCompensation, ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdge(parent, org, id, isCompensation, callback);
    }

    /**
     * Removes the edges for every id in idList under parent with one EdgeApi call instead of one
     * call per id.
     */
    @Override
    public <T> void updateMembers(String org, List<String> idList, String parent, boolean isCompensation, ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdgeList(org, idList, parent, isCompensation, callback);
    }

    /**
     * Sends a removeEdge update that detaches id from the parent named by
     * FavoriteChainLabels.favoriteChainKeyword, for the current user in org.
     */
    @Override
    public <T> void changeVertexName(String org, String id, ResponseCallback<T> callback) {
        Objects.requireNonNull(EdgeApi.getInstance());
        RemoveEdgeRequestBody body = new RemoveEdgeRequestBody();
        body.parentName = FavoriteChainLabels.favoriteChainKeyword;
        body.id = id;
        body.owner = CacheManager.getInstance().getUid();
        body.org = org;
        // The callback must be a SimpleCallback for this cast to succeed. The same holds for the
        // other SimpleCallback casts below.
        DataManager.getInstance().update("api/vertex/v1/removeEdge", body, (SimpleCallback) callback);
    }

    /**
     * Queues a sync for org with needExpungeFirst set. The callback rides inside the body, so the
     * result arrives when VertexSyncQueue processes the body, not when this method returns.
     */
    @Override
    public <T> void fetchFollowList(String org, ResponseCallback<T> callback) {
        Objects.requireNonNull(VertexApi.getInstance());
        VertexSyncRequestBody body = new VertexSyncRequestBody<>();
        body.org = org;
        body.needExpungeFirst = true;
        body.callback = callback;
        VertexSyncQueue.enqueue(body);
    }

    /**
     * Updates one url of vertex id, identified by urlId, with content. The url list is null here,
     * while updateVertexUrls below does the reverse: a full list, with null urlId and content.
     */
    @Override
    public <T> void sendMessage(String org, String id, String urlId, String content, ResponseCallback<T> callback) {
        VertexApi.getInstance().updateVertexUrls(org, id, urlId, content, null, false, callback);
    }

    /**
     * Adds vertex as an edge under parentId in org with the given body, always passing false for
     * the final flag.
     */
    @Override
    public <T> void saveVertex(String org, String parentId, RealmVertexEntity vertex, String body, ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdge(org, parentId, vertex, body, false, callback);
    }

    /**
     * Batch form of saveVertex: every vertex in vertexList is added under parent in one EdgeApi
     * call.
     */
    @Override
    public <T> void saveVertices(String org, String parent, List<RealmVertexEntity> vertexList, String body, ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdgeList(org, parent, vertexList, body, false, callback);
    }

    /**
     * Creates a vertex from the given fields through VertexApi.addVertex.
     */
    @Override
    public <T> void shareVertex(String org, String vertexId, String title, String content, String progress, String address, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertex(org, vertexId, title, content, progress, address, callback);
    }

    @Override
    public <T> void updateVertexUrls(String org, String id, List<PureVertexUrlEntity> vertexUrlList, ResponseCallback<T> callback) {
        VertexApi.getInstance().updateVertexUrls(org, id, null, null, vertexUrlList, false, callback);
    }

    /**
     * Adds a PelbeTix entry for one vertex id for the current user. The id is wrapped in a
     * modifiable ArrayList rather than the fixed-size Arrays.asList view.
     */
    @Override
    public <T> void followVertex(String org, String id, ResponseCallback<T> callback) {
        Objects.requireNonNull(FollowListRequester.getInstance());
        AddPelbeTixRequestBody body = new AddPelbeTixRequestBody();
        body.org = org;
        body.vertexIds = new ArrayList<>(Arrays.asList(new String[]{id}));
        body.owner = CacheManager.getInstance().getUid();
        DataManager.getInstance().update(PelbeTixApi.ADD_PATH, body, (SimpleCallback) callback);
    }

    /**
     * Hands the parent vertex and its child list to VertexListUploader, which also receives the
     * callback.
     */
    @Override
    public <T> void mergeVertices(PureVertexEntity vertex, List<PureVertexEntity> vertexList, ResponseCallback<T> callback) {
        VertexListUploader.getInstance().addVertexList(vertex, vertexList, callback);
    }

    /**
     * Adds the vertices in idList to org through VertexApi, always with the flag false.
     */
    @Override
    public <T> void addTagsToVertex(String org, List<String> idList, String body, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertexList(org, idList, false, body, callback);
    }

    /**
     * Registers the request with VertexRecordSyncManager, which receives every argument, including
     * the callback, unchanged.
     */
    @Override
    public <T> void searchVertices(String from, String org, String name, String parent, List<String> idList, long version, boolean isCompensation, boolean isProject, ResponseCallback<T> callback) {
        VertexRecordSyncManager.getInstance().addRecord(from, org, name, parent, idList, version, isCompensation, isProject, callback);
    }

    /**
     * Creates a new parent vertex named by the favorite chain keyword and uploads the wrappers as
     * its children in a single addVertexList update.
     */
    @Override
    public <T> void uploadVertexWrappers(String org, List<VertexWrapperEntity> list, String creator, ResponseCallback<T> callback) {
        VertexApi vertexApi = VertexApi.getInstance();
        // onResponse assumes the payload is a CommonResponse whose data is a CommonResponseBody.
        // Any other shape fails with ClassCastException inside the callback. The returned list is
        // saved through SaveVertexListTask, and the handler is given this VertexListTask.
        VertexListTask responseCallback = new VertexListTask(callback) {
            @Override
            public void consume(Object o) {
                List resultList = ((CommonResponseBody) ((CommonResponse) o).data).list;
                VertexListResultHandler handler = new VertexListResultHandler(this);
                RxUtils.runTaskNow(new SaveVertexListTask(resultList, handler));
            }

            @Override
            public void onError(ErrorInfo info) {
                callback.handleError(info);
            }
        };
        Objects.requireNonNull(vertexApi);
        // One timestamp is used for createTime, updateTime and version, so all three are equal on
        // the new parent.
        long currentTimeMillis = System.currentTimeMillis();
        String uid = CacheManager.getInstance().getUid();
        PureVertexEntity entity = new PureVertexEntity();
        // takeId supplies the new parent's id. A null or empty id aborts with
        // IllegalArgumentException before any request is sent, and the callback is never called.
        String id = CacheManager.getInstance().takeId();
        if (StringUtils.isEmpty(id)) {
            throw new IllegalArgumentException(" id should not be null!");
        }
        entity.id = id;
        entity.owner = uid;
        entity.org = org;
        // A null or empty creator falls back to the current uid, so the parent always has a
        // creator.
        entity.creator = StringUtils.isEmpty(creator) ? uid : creator;
        entity.env = "";
        entity.name = FavoriteChainLabels.favoriteChainKeyword;
        entity.createTime = currentTimeMillis;
        entity.updateTime = currentTimeMillis;
        entity.version = currentTimeMillis;
        ArrayList<PureVertexEntity> pureVertexList = new ArrayList<>();
        // A null or empty input yields an empty child list, which is still sent with the parent.
        // Otherwise each wrapper becomes a PureVertexEntity through VertexHelper.toPureVertex, in
        // input order.
        if (CollectionUtils.isNotEmpty(list)) {
            for (VertexWrapperEntity wrapper : list) {
                pureVertexList.add(VertexHelper.toPureVertex(wrapper));
            }
        }
        AddVertexListRequestBody body = new AddVertexListRequestBody();
        body.parent = entity;
        body.list = pureVertexList;
        DataManager.getInstance().update("api/vertex/v1/addVertexList", body, responseCallback);
    }

    /**
     * Looks up the vertex stored under the key vertexTitle in org's cached group map, converts it
     * to a RealmVertexEntity, and adds it as an edge under vertexId.
     */
    @Override
    public <T> void moveVertex(String org, String vertexId, String vertexTitle, ResponseCallback<T> callback) {
        PureVertexCache groupVertexCacheManager = PureVertexCache.getInstance();
        Map<String, PureVertexEntity> map = groupVertexCacheManager.getGroupMap(org);
        PureVertexEntity vertex = map.get(vertexTitle);
        RealmVertexEntity realmVertexEntity = VertexEntityHelper.generateRealmVertexEntity(vertex);
        EdgeApi.getInstance().addEdge(org, vertexId, realmVertexEntity, null, false, callback);
    }

    /**
     * Forwards to VertexApi.updateVertex with fixed arguments (nulls, -1L, true and false). The
     * caller supplies only org and vertex.
     */
    @Override
    public <T> void loadGroupDetail(String org, String vertex, ResponseCallback<T> callback) {
        VertexApi.getInstance().updateVertex(org, vertex, null, null, -1L, null, true, null, false, callback);
    }

    /**
     * Runs a fuzzy address-book lookup for text, then filters the returned list again with
     * searchAddressBook, using text as the only keyword. Results reach the caller through
     * AddressBookSearchCallback, which is given this task.
     */
    @Override
    public <T> void loadVertexDetail(String vertex, String text, ResponseCallback<T> callback) {
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(vertex, text, new AddressBookTask(callback) {
            @Override
            public void consume(Object o) {
                // Assumes the payload is a CommonResponse whose data is a CommonResponseBody. Any
                // other shape throws ClassCastException here.
                CommonResponse response = (CommonResponse) o;
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(new String[]{text})),
                        ((CommonResponseBody) response.data).list, true, new AddressBookSearchCallback(this));
            }

            @Override
            public void onError(ErrorInfo info) {
                callback.handleError(info);
            }
        });
    }

    /**
     * Deletes the PelbeTix entry for one vertex id of the current user in org, mirroring
     * followVertex with the delete path.
     */
    @Override
    public <T> void renameVertex(String org, String id, ResponseCallback<T> callback) {
        Objects.requireNonNull(FollowListRequester.getInstance());
        DeletePelbeTixRequestBody body = new DeletePelbeTixRequestBody();
        body.org = org;
        body.vertexIds = new ArrayList<>(Arrays.asList(new String[]{id}));
        body.owner = CacheManager.getInstance().getUid();
        DataManager.getInstance().update(PelbeTixApi.DELETE_PATH, body, (SimpleCallback) callback);
    }

    /**
     * Posts to the deleteVertexHistory path for the ids in idList, in org, under the current uid.
     */
    @Override
    public <T> void removeTags(String org, List<String> idList, ResponseCallback<T> callback) {
        Objects.requireNonNull(VertexListUploader.getInstance());
        DeleteVertexRequestBody body = new DeleteVertexRequestBody();
        body.idList = idList;
        body.owner = CacheManager.getInstance().getUid();
        body.org = org;
        DataManager.getInstance().update("api/vertex/v1/deleteVertexHistory", body, (SimpleCallback) callback);
    }

    /**
     * Deletes the vertices in idList from org through VertexApi.deleteVertex.
     */
    @Override
    public <T> void inviteMembers(String org, List<String> idList, ResponseCallback<T> callback) {
        VertexApi.getInstance().deleteVertex(org, idList, callback);
    }

    /**
     * Turns PelbeTix entries into vertex wrappers on a background task and returns them in a
     * GetValidVertexListResponseBody.
     */
    @Override
    public <T> void loadFollowers(List<PurePelbeTixEntity> pelbeTixList, ResponseCallback<T> callback) {
        RxUtils.runTaskNow(new FollowVertexTask() {

            @Override
            public void execute() {
                LogUtils.log(Log.VERBOSE, "MainModel", "loadFollowValidVertexListFast: pelbeTixList=" + pelbeTixList);
                if (CollectionUtils.isNotEmpty(pelbeTixList)) {
                    // The collector is given this task, so it works against the task's public
                    // followVertexList.
                    ListStream.of(pelbeTixList).forEach(new FollowVertexCollector(this));
                }
            }

            @Override
            public void cancel() {
                CommonResponse response = new CommonResponse();
                CommonResponseBody body = new GetValidVertexListResponseBody<>();
                body.list = followVertexList;
                response.data = body;
                response.code = 200;
                response.message = MessageStrings.success;
                // With a null callback the collected list is dropped and nothing else happens.
                if (callback != null) {
                    callback.onSuccess2((T) response);
                }
            }
        });
    }

    @Override
    public <T> void loadNotifications(ResponseCallback<T> callback) {
    }

    /**
     * Fetches one group record by id from the GroupApiPaths.GET_PROJECT path.
     */
    @Override
    public <T> void loadRecords(String id, ResponseCallback<T> callback) {
        Objects.requireNonNull(GroupRequester.getInstance());
        GetGroupRequestBody body = new GetGroupRequestBody();
        body.id = id;
        DataManager.getInstance().request(GroupApiPaths.GET_PROJECT, body, (BaseCallback) callback);
    }

    /**
     * Requests group data newer than version from the incremental path. No owner is set, unlike
     * loadVertexLinks.
     */
    @Override
    public <T> void loadGroupVertices(long version, ResponseCallback<T> callback) {
        Objects.requireNonNull(GroupRequester.getInstance());
        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        body.version = version;
        DataManager.getInstance().request(GroupApiPaths.INCREMENT_DATA, body, (BaseCallback) callback);
    }

    /**
     * Requests the current user's group list starting from version.
     */
    @Override
    public <T> void loadVertexLinks(long version, ResponseCallback<T> callback) {
        Objects.requireNonNull(GroupRequester.getInstance());
        GetGroupListRequestBody body = new GetGroupListRequestBody();
        body.owner = CacheManager.getInstance().getUid();
        body.version = version;
        DataManager.getInstance().request(GroupApiPaths.LIST_GROUP, body, (BaseCallback) callback);
    }

    /**
     * Gives each id in vertexBatch to a GroupVertexIdLoader, which fills this task's
     * groupVertexMap. cancel returns that map as listMap, and the map is empty when the batch is
     * null or empty.
     */
    @Override
    public <T> void loadVertexBatch(List<String> vertexBatch, ResponseCallback<T> callback) {
        RxUtils.runTaskNow(new GroupVertexTask() {

            @Override
            public void execute() {
                LogUtils.log(Log.VERBOSE, "MainModel", "loadGroupValidVertexListFast: orgList=" + vertexBatch);
                if (CollectionUtils.isNotEmpty(vertexBatch)) {
                    ListStream.of(vertexBatch).forEach(new GroupVertexIdLoader(this));
                }
            }

            @Override
            public void cancel() {
                CommonResponse response = new CommonResponse();
                GetValidVertexListResponseBody body = new GetValidVertexListResponseBody<>();
                body.listMap = groupVertexMap;
                response.data = body;
                response.code = 200;
                response.message = MessageStrings.success;
                if (callback != null) {
                    callback.onSuccess2((T) response);
                }
            }
        });
    }

    /**
     * Queues a sync request that carries the version map, the forward entity and every flag
     * unchanged. Unlike fetchFollowList, it sets no org and does not set needExpungeFirst.
     */
    @Override
    public <T> void forwardNotifications(Map<String, Long> versionMap, boolean needShowRedDot, boolean isDelete, boolean isUpdate, NotificationForwardEntity notificationForwardEntity, boolean needWelcomeTips, boolean needSaveDailyUpdate, boolean removeFromDaily, ResponseCallback<T> callback) {
        Objects.requireNonNull(VertexApi.getInstance());
        VertexSyncRequestBody body = new VertexSyncRequestBody<>();
        body.versionMap = versionMap;
        body.needShowRedDot = needShowRedDot;
        body.isDelete = isDelete;
        body.isUpdate = isUpdate;
        body.notificationForwardEntity = notificationForwardEntity;
        body.needWelcomeTips = needWelcomeTips;
        body.needSaveDailyUpdate = needSaveDailyUpdate;
        body.removeFromDaily = removeFromDaily;
        body.callback = callback;
        VertexSyncQueue.enqueue(body);
    }

    /**
     * Asks VertexApi.loadIsolatedVertexList for vertexId in org, always with the flag false.
     */
    @Override
    public <T> void setVertexFlag(String org, String vertexId, boolean isAdd, ResponseCallback<T> callback) {
        VertexApi.getInstance().loadIsolatedVertexList(org, vertexId, false, callback);
    }

    /**
     * Removes records for vertexList and idList in org through VertexRecordSyncManager, passing
     * null as the third argument.
     */
    @Override
    public <T> void updateMemberRoles(String org, List<String> vertexList, List<String> idList, ResponseCallback<T> callback) {
        VertexRecordSyncManager.getInstance().deleteRecord(org, vertexList, null, idList, callback);
    }

    /**
     * Lists org's vertices, isolated ones included, through DataManager.requestWithCache. The
     * handler is built with this VertexApi and the flag true.
     */
    @Override
    public <T> void loadVertexWrappers(String org, ResponseCallback<T> callback) {
        VertexApi vertexApi = VertexApi.getInstance();
        Objects.requireNonNull(vertexApi);
        VertexListResponseHandler responseHandler = new VertexListResponseHandler(vertexApi, true, callback);
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = CacheManager.getInstance().getUid();
        requestBody.org = org;
        requestBody.findIsolated = true;
        // findByOrg is set only when VertexHelper.isProjectId accepts org.
        requestBody.findByOrg = VertexHelper.isProjectId(org);
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertex", requestBody, responseHandler);
    }

    /**
     * Deletes a single vertex by wrapping id in a one-element modifiable list, the same path
     * inviteMembers uses for many ids.
     */
    @Override
    public <T> void removeMember(String org, String id, ResponseCallback<T> callback) {
        VertexApi.getInstance().deleteVertex(org, new ArrayList<>(Arrays.asList(id)), callback);
    }
}
