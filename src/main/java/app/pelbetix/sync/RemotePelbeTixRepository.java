/*
 * Pulls incremental follow changes from the server and applies them locally. fetchRemote posts the
 * request with a RemoteFetchCallback, and a 200 response comes back to
 * handleFetchFromRemoteResponse. That method compares the server version with the cached one, may
 * store the new version, and then removes deleted records through expungePurePelbeTixEntityList.
 * Its UpdateHandler callback persists updated records with persistUpdated and then calls
 * notifyDeleteResult, which answers the listener and posts a change event. One shared instance is
 * obtained through getInstance.
 */
package app.pelbetix.sync;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import app.util2.CollectionUtils;
import app.event.TargetInfo;
import app.net.errors.BaseCallback;
import app.vertex.sync2.FollowRepository;
import app.vertex.sync2.RequestErrorCallback;
import app.vertex.sync2.FollowListSaveSuccessCallback;
import app.vertex.sync2.ForEachVertexTransaction;
import app.request.BaseRequest;
import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.CategoryVertexFetcher;
import app.vertex.follow.cache.FetchRemoteSuccessListener;
import app.vertex.follow.cache.PelbeTixCache;
import app.vertex.follow.cache.FollowFetchCallbacks;
import app.vertex.follow.base.PelbeTixBase;
import net.rentarex.callback.ResponseCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注顶点远程数据源仓库
 */
public class RemotePelbeTixRepository extends BaseRequest<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>>> {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RemotePelbeTixRepository instance = null;
    public static final String TAG11 = "f";

    public static RemotePelbeTixRepository getInstance() {
        if (instance == null) {
            synchronized (RemotePelbeTixRepository.class) {
                if (instance == null) {
                    instance = new RemotePelbeTixRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing, so a listener passed here is never answered.
     */
    @Override
    public void fetchFromLocal(final String actions, final String options, final boolean checkCache, final Object customValue, boolean isBckHndl, final BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>>> listener) {
        // Empty
    }

    // 从网络获取关注顶点的增量数据
    @Override
    public void fetchRemote(final String url, final String action, final boolean hasQuery, final Object postBody, final BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>>> listener) {

        final Map<String, Object> header = buildParams(hasQuery, postBody, false, true);
        buildUrl(url, header);
        // 打印请求条件
        String queryCondition = buildQueryCondition(postBody);
        LogUtils.log(Log.WARN, TAG11, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        ResponseCallback responseCallback = new RemoteFetchCallback(this, url, listener);
        // The request is posted with the raw url and the header map; RemoteFetchCallback routes a
        // parsed response to handleFetchFromRemoteResponse and failures to the listener.
        CommonServiceModel.getInstance().post(url, header, true, responseCallback);
    }

    // 处理增量同步结果：更新版本号，删除已移除的数据，保存已更新的数据
    public void handleFetchFromRemoteResponse(final CommonResponse response, final BaseCallback listener) {
        // Only code 200 is handled, and any other code returns without calling the listener.
        // Example with a cached version of 5: an updateToVersion of 3 returns the response
        // untouched, 5 applies removals and updates without writing a version, and 7 first records
        // 7 in memory and in the file cache, then applies the changes.
        if (response.code == 200) {
            long updateToVersion = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updateToVersion;
            // The cached version is a Long compared with a long, so it is unboxed and must not be
            // null.
            Long versionFromCache = CacheManager.getInstance().getPelbeTixVersion();
            if (updateToVersion < versionFromCache) {
                // 服务端版本比缓存旧，直接回复
                if (listener != null) {
                    listener.notifySuccess(response);
                }
            } else {
                if (updateToVersion > versionFromCache) {
                    // 保存新版本号
                    CacheManager cacheManager = CacheManager.getInstance();
                    VersionSyncCallback versionSyncCallback = new VersionSyncCallback(this, updateToVersion);
                    // The in-memory field is assigned right away, before the file write started
                    // below has completed.
                    cacheManager.pelbeTixVersion = updateToVersion;
                    FollowFetchCallbacks versionStore = FollowFetchCallbacks.getInstance();
                    CategoryVertexFetcher versionUpdateCallback = new CategoryVertexFetcher(cacheManager, versionSyncCallback);
                    // The version is stored as a decimal string under the key built from
                    // "vertex_follow_version".
                    String key = CacheKeyBuilder.build("vertex_follow_version");
                    FileCache.getInstance().writeCacheAsync(key, String.valueOf(updateToVersion), new FetchRemoteSuccessListener(versionStore, versionUpdateCallback));
                }
                List removed = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).removed;
                UpdateHandler updateHandler = new UpdateHandler(this, response, listener);
                // The listener is not answered here; it is reached only through UpdateHandler once
                // the removal step completes, even when removed is empty.
                expungePurePelbeTixEntityList(removed, updateHandler);
            }
        }
    }

    /**
     * With a non-empty list the records are deleted for the current user id and
     * DeleteResultListener reports back later. With an empty list the callback runs at once with
     * that list and a null updated list, so the listener must be non-null on that path.
     */
    public void expungePurePelbeTixEntityList(final List list, final SyncCallback listener) {
        if (CollectionUtils.isNotEmpty(list)) {
            String owner = CacheManager.getInstance().getUid();
            FollowRepository.getInstance().expunge(list, null, null, owner, null, new DeleteResultListener(this, listener, list));
        } else {
            LogUtils.log(Log.WARN, TAG11, "expungePurePelbeTixEntityList list is empty!");
            listener.onExpungeComplete(list, null);
        }
    }

    // 保存已更新的数据到数据库和缓存
    public void persistUpdated(final List<PurePelbeTixEntity> updated) {
        // Each input entity is changed in place: its owner is overwritten with the current user id
        // before it is copied to a Realm entity and put into PelbeTixCache. An empty list does
        // nothing.
        if (CollectionUtils.isNotEmpty(updated)) {
            ArrayList<RealmPelbeTixEntity> realmList = new ArrayList<>(updated.size());
            for (PurePelbeTixEntity entity : updated) {
                entity.owner = CacheManager.getInstance().getUid();
                RealmPelbeTixEntity realmEntity = new RealmPelbeTixEntity();
                realmEntity.realmSet$followId(entity.followId);
                realmEntity.realmSet$vertexId(entity.vertexId);
                realmEntity.realmSet$owner(entity.owner);
                realmEntity.realmSet$org(entity.org);
                realmEntity.realmSet$sortKey(entity.sortKey);
                realmEntity.realmSet$createTime(entity.createTime);
                realmEntity.realmSet$updateTime(entity.updateTime);
                realmList.add(realmEntity);
                PelbeTixCache.getInstance().put(entity, true);
            }
            FollowRepository followRepository = FollowRepository.getInstance();
            NoOpExpungeListener saveCallback = new NoOpExpungeListener(this);
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            ArrayList resultList = new ArrayList<>();
            // The transaction runs asynchronously, so this method returns before the records are
            // written; the save callback passed is NoOpExpungeListener, which takes no action.
            realm.executeTransactionAsync(new ForEachVertexTransaction(followRepository, realmList, nanoTime, resultList),
                    new FollowListSaveSuccessCallback(followRepository, nanoTime, realm, saveCallback, resultList),
                    new RequestErrorCallback(followRepository, nanoTime, realm, saveCallback));
        }
    }

    // 构建请求条件日志
    @Override
    public String buildQueryCondition(Object postBody) {
        // Logs only the version of a CommonIncrementalRequestBody: version 12 gives "version =
        // '12'", while a negative version or any other body type gives null.
        StringBuilder query2LogStringBuilder = new StringBuilder();

        if (postBody instanceof CommonIncrementalRequestBody) {
            CommonIncrementalRequestBody reqBody = (CommonIncrementalRequestBody) postBody;
            final long version = reqBody.version;

            if (version >= 0) {
                if (query2LogStringBuilder.length() > 0) {
                    query2LogStringBuilder.append(" and ");
                }
                query2LogStringBuilder.append("version = '");
                query2LogStringBuilder.append(version);
                query2LogStringBuilder.append("'");
            }
        }

        String queryCondition = query2LogStringBuilder.length() > 0 ? query2LogStringBuilder.toString() : null;
        return queryCondition;
    }

    /**
     * The listener is answered first, always with the server response. The change event follows
     * only when both the removed id list and the entity list from the delete step are non-empty.
     */
    public static void notifyDeleteResult(final RemotePelbeTixRepository repository, final List list, final List updated, final CommonResponse response, final BaseCallback listener) {
        if (listener != null) {
            listener.notifySuccess(response);
        }
        // 发布变更事件
        if (CollectionUtils.isNotEmpty(list) && CollectionUtils.isNotEmpty(updated)) {
            final PelbeTixDeleteResponseEntity pelbeTixDeleteResponseEntity = new PelbeTixDeleteResponseEntity();
            pelbeTixDeleteResponseEntity.idList = list;
            pelbeTixDeleteResponseEntity.entityList = updated;

            LogUtils.log(Log.DEBUG, TAG11, new StringBuilder().append("postVertexDeletedEvent: pelbeTixDeleteResponseEntity=").append(pelbeTixDeleteResponseEntity).toString());

            final TargetInfo targetInfo = new PelbeTixBase();
            targetInfo.target = 135424;
            targetInfo.type = 135170;
            // The event payload is the JSON form of the id list and the entity list.
            targetInfo.data = JSON.toJSONString(pelbeTixDeleteResponseEntity);

            EventBus.getDefault().post(targetInfo);
        }
    }


    /**
     * Called once the removal step has finished, with the ids that were asked to be removed and
     * the entities the delete step returned, which may be null.
     */
    public interface SyncCallback {
        void onExpungeComplete(List<String> idList1, List<PurePelbeTixEntity> updated);
    }
}
