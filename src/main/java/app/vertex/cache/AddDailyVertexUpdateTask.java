/*
 * Records one daily update for a vertex within a group. execute loads the group-to-list map from
 * CacheManager, can first drop an earlier entry for the same vertex, then appends a new
 * DailyVertexUpdateEntity and saves the map. It then removes the push id from
 * NotificationSyncHelper's new-message set. Unless skipGroupUpdate is set, it marks the vertex as
 * updated in EdgeUpdateCache and writes that map to FileCache as JSON. Last, it posts a group
 * update event and hands the new entity to the callback.
 */
package app.vertex.cache;

import android.util.Log;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.util.AppUtils;
import app.notification.store.NotificationSyncHelper;
import app.rxutil.task.ValueTask;
import app.share.cache.EdgeUpdateCache;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddDailyVertexUpdateTask extends ValueTask<Void> {

    public final DailyVertexUpdateHelper.EntityCallback callback;
    public final String content;
    public final String pushId;
    public final boolean skipGroupUpdate;
    public final boolean pendingFlag;
    public final String sourceTag;
    public final long updateTime;
    public final String vertexId;
    public final String groupId;
    public final boolean removeExisting;

    /**
     * All inputs are captured as final fields here and used only when execute runs.
     */
    public AddDailyVertexUpdateTask(Void result, boolean removeExisting, String groupId, String vertexId, long updateTime, String sourceTag, boolean pendingFlag, boolean skipGroupUpdate, String pushId, String content, DailyVertexUpdateHelper.EntityCallback callback) {
        super(result);
        this.removeExisting = removeExisting;
        this.groupId = groupId;
        this.vertexId = vertexId;
        this.updateTime = updateTime;
        this.sourceTag = sourceTag;
        this.pendingFlag = pendingFlag;
        this.skipGroupUpdate = skipGroupUpdate;
        this.pushId = pushId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final DailyVertexUpdateEntity dailyVertexUpdateEntity;
        Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap = CacheManager.getInstance().loadDailyVertexUpdateMap();
        // 移除同一节点已有的更新记录, 再重新添加
        if (removeExisting) {
            // Only the first entry with a matching vertexId is removed: for [v1, v2, v1] and
            // vertexId v1, index 0 goes and [v2, v1] remains. A blank vertexId or an empty list
            // skips the search.
            List<DailyVertexUpdateEntity> existingList = CollectionUtils.getOrCreateList(dailyVertexUpdateMap, groupId);
            int index = -1;
            if (AppUtils.isNotEmpty(existingList) && !StringUtils.isBlank(vertexId)) {
                for (int i = 0; i < existingList.size(); i++) {
                    if (vertexId.equals(existingList.get(i).vertexId)) {
                        index = i;
                        break;
                    }
                }
            }
        // The list is put back under groupId so the map holds it even when getOrCreateList
        // returned a list the map did not yet reference.
        if (index >= 0) {
            existingList.remove(index);
            dailyVertexUpdateMap.put(groupId, existingList);
        }
    }
    final String clientMsgId = pushId;

        dailyVertexUpdateEntity = new DailyVertexUpdateEntity(groupId, vertexId, content, updateTime, sourceTag, pendingFlag, skipGroupUpdate);
    dailyVertexUpdateEntity.pushId = clientMsgId;
    VertexWrapperEntity wrapper = VertexHelper.loadOrCreateWrapper(groupId, vertexId, false);
    // When no wrapper comes back, dailyCreateTime falls back to 0.
    dailyVertexUpdateEntity.dailyCreateTime = wrapper != null ? wrapper.createTime : 0L;

    List<DailyVertexUpdateEntity> dailyVertexUpdateEntityList;
    dailyVertexUpdateEntityList = CollectionUtils.getOrCreateList(dailyVertexUpdateMap, groupId);
    dailyVertexUpdateEntityList.add(dailyVertexUpdateEntity);

    // As above, the list is stored under groupId so a newly created list is part of the map that
    // gets saved.
    dailyVertexUpdateMap.put(groupId, dailyVertexUpdateEntityList);
    CacheManager.getInstance().saveDailyVertexUpdateMap(dailyVertexUpdateMap);

    String notificationId = pushId;
    // The push id is removed from the new-message set only when present; the debug line logs the
    // set as it was before removal.
    if (NotificationSyncHelper.containsNewMsgId(notificationId)) {
        LogUtils.log(Log.DEBUG, NotificationSyncHelper.TAG,
                "expungeNewMsgIdSet: notificationId=" + notificationId + " NEW_MSG_ID_SET=" + NotificationSyncHelper.NEW_MSG_ID_SET);
        NotificationSyncHelper.NEW_MSG_ID_SET.remove(notificationId);
    }

    if (!skipGroupUpdate) {
        // 记录该分组下已更新的节点, 并写入磁盘缓存
        Set<String> updatedSet = EdgeUpdateCache.getInstance().getUpdatedSet(groupId);
        // A vertex already in the group's set is not added again, so the set holds each updated
        // vertex once.
        if (!updatedSet.contains(vertexId)) {
            updatedSet.add(vertexId);
            EdgeUpdateCache.updatedSetMap.put(groupId, updatedSet);
        }
        // The whole updatedSetMap for every group is serialized on each call, not just this
        // group's set.
        String updatedMapKey = CacheKeyBuilder.build("group_edge_updated");
        FileCache.getInstance().writeCache(updatedMapKey, JSON.toJSONString(EdgeUpdateCache.updatedSetMap));
    }

    // The event is posted whether or not skipGroupUpdate was set.
    DailyVertexUpdateHelper.postVertexUpdateEvent(groupId);

    // The callback is optional; a null callback means the new entity is not reported to anyone.
    if (callback != null){
        callback.onEntity(dailyVertexUpdateEntity);
    }

    }
}
