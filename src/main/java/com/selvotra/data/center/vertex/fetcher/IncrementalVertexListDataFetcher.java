/*
 * Applies the server's incremental vertex-list sync to local state. The public fetchFromRemote
 * builds request parameters and a cache key, then calls the vertex service model. On success,
 * handleFetchFromRemoteResponse runs before the caller's callback. It compares the server's
 * updateToVersion with the cached version for the category. When the server version is newer, it
 * stores that version, deletes the removed ids from Realm and posts a sticky deletion event. Only
 * after the delete step reports back does it rewrite ownership on the updated entities and save
 * them to the in-memory maps and Realm.
 */
package com.selvotra.data.center.vertex.fetcher;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import app.cache.disk.CacheManager;
import app.vertex.sync2.EntityConverter;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.vertex.model.VertexServiceModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.request.IncrementalGetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.response.GetVertexListResponseEntity;
import com.selvotra.data.center.vertex.share.utils.VertexShareHelper;
import com.selvotra.data.center.vertex.share.utils.VertexShareManager;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import com.selvotra.data.center.vertex.utils.VertexVersionManager;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic argument is the nested response type that the service call returns and that
 * callback.onSuccess receives unchanged.
 */
public class IncrementalVertexListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>> {
    private static final String TAG = "IncrementalVertexListDataFetcher";

    private static volatile IncrementalVertexListDataFetcher sInstance = null;

    /**
     * Lazy singleton using double-checked locking; the volatile field makes a fully constructed
     * instance visible to threads that skip the synchronized block.
     */
    public static IncrementalVertexListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (IncrementalVertexListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new IncrementalVertexListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Protected rather than private, so subclasses can still be created outside getInstance.
     */
    protected IncrementalVertexListDataFetcher() {

    }

    @Override
    protected String generateQueryCondition(Object requestObject) {
        StringBuilder conditionBuilder = new StringBuilder();
        if (requestObject instanceof IncrementalGetVertexListRequestBody) {
            IncrementalGetVertexListRequestBody requestBody = (IncrementalGetVertexListRequestBody) requestObject;
            if (requestBody.version >= 0) {
                // The builder is still empty at this point, so the separator branch does not run
                // for the single filter here.
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("version = '%s'", requestBody.version));
            }
        }

        return conditionBuilder.length() > 0 ? conditionBuilder.toString() : null;
    }

    @Override
    public void fetchFromLocal(String category, String categoryId, boolean isProtocolKeyType, Object requestObject, boolean isOnlyLocal, DataFetchCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>> callback) {

    }

    /**
     * The condition is computed here and logged, then passed along with the cache key to the
     * private overload that issues the request.
     */
    @Override
    public void fetchFromRemote(String category, String categoryId, boolean isProtocolKeyType, Object requestObject, DataFetchCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>> callback) {
        Map<String, Object> parameters = generateRequestParams(categoryId, isProtocolKeyType, requestObject, false);
        String key = generateCacheKey(category, parameters);

        String queryCondition = generateQueryCondition(requestObject);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        fetchFromRemote(category, key, queryCondition, requestObject, parameters, callback);
    }

    private void fetchFromRemote(String category, String key, String queryCondition, Object requestObject, Map<String, Object> parameters, DataFetchCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>> callback) {
        // Each HttpCallback event is forwarded to the caller's DataFetchCallback; onFinish is
        // passed through after success or error.
        VertexServiceModel.getInstance().getVertexList(category, parameters, new HttpCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>>() {
            @Override
            public void onSuccess(CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>> response) {
                Log.e(TAG, "fetchFromRemote: onSuccess response=" + response.code);

                // The response is applied locally before the caller is notified. Steps that
                // complete through their own callbacks (version save, delete, Realm insert) may
                // still be pending when callback.onSuccess runs.
                handleFetchFromRemoteResponse(category, response);

                callback.onSuccess(response);
            }

            @Override
            public void onError(Response<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>> response) {
                Log.e(TAG, "fetchFromRemote: onFailed response=" + response.getException());
                OkLogger.printStackTrace(response.getException());

                // HTTP failures are reduced to an ErrorInfo carrying the transport code and
                // message; the response body is not inspected.
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(response.code());
                errorInfo.setErrorMessage(response.message());
                callback.onFailed(errorInfo);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "fetchFromRemote: onFinish ==");
                callback.onFinish();
            }
        });
    }

    /**
     * Any code other than 200 leaves local state untouched. Example: with a cached version of 5,
     * an updateToVersion of 5 or lower returns early, while 7 stores 7 and then applies the
     * removed and updated lists.
     */
    private void handleFetchFromRemoteResponse(String category, CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>> response) {
        if (response.code == 200) {
            long updateToVersion = response.data.entity.updateToVersion;
            // The version is cached per category id, not per category name, so the name is first
            // mapped through VertexVersionManager.
            String categoryId = VertexVersionManager.getInstance().getCategoryId(category);
            Long versionFromCache = CacheManager.getInstance().getCategoryVersion(categoryId);
            Log.i(TAG, "handleFetchFromRemoteResponse: updateToVersion=" + updateToVersion
                    + " versionFromCache=" + versionFromCache+ " categoryId=" + categoryId);

            if (updateToVersion <= versionFromCache) {
                Log.d(TAG, "handleFetchFromRemoteResponse: no new version exists, categoryId=" + categoryId);
                return;
            }

            // The new version is recorded before the entity changes are applied; the success
            // callback only logs.
            CacheManager.getInstance().saveVertexVersionToCacheAsync(categoryId, updateToVersion, new CacheManager.SaveVertexVersionCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.wTag(TAG, "handleFetchFromRemoteResponse onSuccess: updateToVersion=" + updateToVersion);
                }
            });

            // Saving the updated list is chained into the expunge completion, so it starts only
            // after the delete has reported back, or at once when nothing is to be removed.
            expungePureVertexEntityList(category, response.data.entity.removed, updateToVersion, new ExpungeCallback() {
                @Override
                public void onComplete() {
                    savePureVertexEntityList(response.data.entity.updated);
                }
            });

        }
    }

    /**
     * Null or empty lists are ignored. Each entity is mutated in place, converted to a Realm
     * entity, and pushed into both in-memory maps. All Realm entities are then written in one
     * batch after the loop.
     */
    private void savePureVertexEntityList(List<PureVertexEntity> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            List<RealmVertexEntity> vertexEntityList = new ArrayList<>(list.size());
            Stream.of(list).forEach(pureVertexEntity -> {
                // The server's owner is kept as creator, and owner becomes the signed-in uid.
                // Downstream code therefore treats every synced vertex as owned locally.
                pureVertexEntity.creator = pureVertexEntity.owner;
                pureVertexEntity.owner = CacheManager.getInstance().getUid();

                // An "ALL" entry in donees is replaced by the new owner, which is already the
                // current uid because owner was reassigned just above.
                int position = VertexWrapperHelper.getTargetPosition(pureVertexEntity.donees, "ALL");
                if (position >= 0) {
                    pureVertexEntity.donees.set(position, pureVertexEntity.owner);
                }


                RealmVertexEntity vertexEntity = EntityConverter.toRealmVertex(pureVertexEntity);
                vertexEntityList.add(vertexEntity);

                // The previous entry must be read before updatePureVertexMap overwrites it below.
                // Otherwise the parent ids that keep the tree level would be lost.
                PureVertexEntity preData = PureVertexManager.getInstance().getPureVertexEntity(pureVertexEntity.id);
                if (preData != null && ObjectUtils.isNotEmpty(preData.parentIdList)) { // 保存树的层级关系
                    // A fresh list is collected so the new entity does not share the old entity's
                    // parentIdList instance.
                    pureVertexEntity.parentIdList = Stream.of(preData.parentIdList).collect(Collectors.toList());
                }

                PureVertexManager.getInstance().updatePureVertexMap(pureVertexEntity);
                VertexWrapperHelper.updateVertexWrapperMap(VertexWrapperHelper.generateVertexWrapperEntity(pureVertexEntity));
            });

            // The insert callback only logs; the failedList it reports is not acted on here.
            VertexRealmManager.getInstance().insertOrUpdateAsync(vertexEntityList, new VertexRealmManager.InsertOrUpdateCallback() {
                @Override
                public void onInsert(boolean success, List<PureVertexEntity> failedList) {
                    LogUtils.dTag(TAG, "savePureVertexEntityList onInsert: success=" + success);
                }
            });
        }
    }

    /**
     * With a null or empty idList, the callback fires immediately and nothing is deleted or
     * announced. Otherwise the Realm delete runs, and the callback fires from its onDelete after
     * the deletion has been handled.
     */
    private void expungePureVertexEntityList(String category, List<String> idList, long updateToVersion, ExpungeCallback callback) {
        if (ObjectUtils.isNotEmpty(idList)) {
            String uid = CacheManager.getInstance().getUid();
            // Foreign-category deletes are flagged by comparing the resolved category id with
            // "vertex_category_foreign".
            boolean isForeign = VertexVersionManager.getInstance().getCategoryId(category).equals("vertex_category_foreign");
            VertexRealmManager.getInstance().deleteAsync(idList, uid, isForeign, updateToVersion, false, new VertexRealmManager.DeleteAllCallback() {
                @Override
                public void onDelete(boolean success,
                                     List<PureVertexEntity> list,
                                     List<List<PureVertexEntity>> listsList,
                                     List<List<PureVertexEntity>> subTreeLists) {
                    LogUtils.eTag(TAG, "expungePureVertexEntityList onDelete: success=" + success);
                    handleVertexListDeleteSuccess(idList, list, listsList, subTreeLists);

                    // The callback is optional; a null one still lets the delete and event posting
                    // happen.
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } else {
            LogUtils.wTag(TAG, "expungePureVertexEntityList list is empty!");
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Combines three groups of entities returned by the Realm delete into one event. The directly
     * deleted entities, plus those in listsList, form entityList; the subtree entities become
     * childList. In-memory cleanup for the directly deleted entities runs on an IO thread.
     */
    private void handleVertexListDeleteSuccess(List<String> removedIdList, List<PureVertexEntity> list, List<List<PureVertexEntity>> listsList,
                                               List<List<PureVertexEntity>> subTreeLists) {
        if (ObjectUtils.isNotEmpty(list)) {
            // The copy is taken before list is extended below, so the IO task works only on the
            // directly deleted entities, and the background loop does not iterate a list that is
            // being appended to.
            List<PureVertexEntity> deletedList = new ArrayList<>(list);
            RxjavaUtil.doInIOThread(new IOTask<Void>(null) {
                @Override
                public void doInIOThread() {
                    Stream.of(deletedList).forEach(pureVertexEntity -> {
                        // Each deleted vertex is dropped from both in-memory maps by entity and by
                        // id.
                        PureVertexManager.getInstance().expungePureVertexMap(pureVertexEntity);

                        VertexWrapperHelper.expungeVertexWrapperMap(pureVertexEntity.id);

                        // 如果是分享内容依赖的数据，需要更新依赖内容的版本
                        if (VertexWrapperHelper.checkIsDonee(pureVertexEntity)) { // 判断是否是自己的分享内容
                            // Only when a foreign share edge was cached for this id is that entry
                            // cleared and the share version bumped to the current time in
                            // milliseconds.
                            if (VertexShareHelper.containsForeignEdgeUpdated(pureVertexEntity.id)) {
                                VertexShareHelper.expungeForeignEdgeUpdatedFromCache(pureVertexEntity.id);
                                VertexShareManager.getInstance().saveVertexShareVersionToCache(pureVertexEntity.id, System.currentTimeMillis());
                            }
                        }
                    });
                }
            });
        }

        // listsList entries are appended into the same list object that becomes entityList, so the
        // event carries them alongside the direct deletions.
        Stream.of(listsList).forEach(vertexEntities -> Stream.of(vertexEntities).forEach(list::add));
        List<PureVertexEntity> childList = new ArrayList<>();
        Stream.of(subTreeLists).forEach(vertexEntities -> Stream.of(vertexEntities).forEach(childList::add));

        VertexDeleteResponseEntity responseEntity = new VertexDeleteResponseEntity();
        // The event reports the ids the server asked to remove, which may differ from the entities
        // Realm actually returned.
        responseEntity.idList = removedIdList;
        responseEntity.entityList = list;
        responseEntity.childList = childList;

        postVertexDeletedEvent(responseEntity);
    }
    private void postVertexDeletedEvent(VertexDeleteResponseEntity deleteResponseEntity) {
        LogUtils.dTag(TAG, "postVertexDeletedEvent: vertexDeleteResponseEntity=" + deleteResponseEntity);
        VertexEvent event = new VertexEvent();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_DELETED;
        // The payload is serialized with fastjson, so subscribers must parse
        // VertexDeleteResponseEntity back from the string.
        event.data = JSON.toJSONString(deleteResponseEntity);
        // Posted sticky, so EventBus keeps the latest deletion event and delivers it to
        // subscribers that register afterwards.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Signals that the expunge step has finished, whether or not anything was deleted, so saving
     * can follow.
     */
    private interface ExpungeCallback {
        void onComplete();
    }
}
