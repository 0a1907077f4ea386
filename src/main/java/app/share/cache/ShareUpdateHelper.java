/*
 * Applies cached notifications to vertex share state. updateShareState compares a notification's
 * version with the version last recorded for the vertex. For newer ones it adds or removes the
 * vertex in ForeignEdgeCache and records the new version. It also moves a notification's child IDs
 * into pendingChildren under the vertex, and takePendingChildren hands them out once.
 * updateShareState changes memory only, and callers such as LoadShareStateTask do the saving;
 * removeForeignEdge saves the foreign edge set itself.
 */
package app.share.cache;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import app.util.AppUtils;
import app.notification.store.NotificationCache;
import app.util2.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体更新助手
 * 根据通知缓存更新实体状态
 */
public class ShareUpdateHelper {
    /**
     * 待处理的子实体映射
     * <ul>
     *     <li>Key: vertexId: 实体的父实体</li>
     *     <li>Value: List<String>childIds: 子实体ID集合</li>
     * </ul>
     */
    public static final ArrayMap<String, List<String>> pendingChildren = new ArrayMap<>();

    /**
     * 判断外来边集是否为空
     */
    public static boolean isForeignEdgeEmpty() {
        return ForeignEdgeCache.foreignEdgeSet.isEmpty();
    }

    /**
     * 判断是否存在外来实体
     */
    public static boolean isForeignEdge(String vertexId) {
        return ForeignEdgeCache.getInstance().containsEdge(vertexId);
    }

    /**
     * Writes the whole set to disk even when the ID was not present.
     */
    public static void removeForeignEdge(String vertexId) {
        if (ForeignEdgeCache.getInstance().containsEdge(vertexId)) {
            ForeignEdgeCache.foreignEdgeSet.remove(vertexId);
        }
        String cacheKey = CacheKeyBuilder.build("foreign_edge_updated");
        FileCache.getInstance().writeCache(cacheKey, JSON.toJSONString(ForeignEdgeCache.foreignEdgeSet));
    }

    public static List<String> takePendingChildren(String vertexId) {
        // Removes the entry, so a second call for the same vertex returns null until
        // updateShareState adds a new list.
        return pendingChildren.remove(vertexId);
    }

    /**
     * 根据通知更新实体的分享状态，返回是否为未读的新分享或分享更新
     */
    public static boolean updateShareState(String notificationId, String vertexId) {
        // 判断当前的版本和记录版本
        long currentVersion = NumberUtils.unboxOrZero(VertexShareVersionCache.versionMap.get(vertexId));
        // When the notification is missing, null is passed to unboxOrZero rather than
        // dereferencing it.
        long storedVersion = NumberUtils.unboxOrZero(NotificationCache.notificationMap.get(notificationId) != null ? NotificationCache.notificationMap.get(notificationId).version : null);
        boolean boo = false;
        // 只处理比记录版本更新的通知
        if (storedVersion > currentVersion) {
            // Reached only for a newer version: with 5 recorded and a notification at 7, this
            // branch runs and 7 is recorded, so another call at 7 or lower is skipped.
            // Notification types other than the three below change nothing and record no version.
            NotificationEntity notification = NotificationCache.notificationMap.get(notificationId);
            // 新分享或分享实体更新的通知
            if (notification.type.equals("NEW_SHARE")
                    || notification.type.equals("SHARED_VERTEX_UPDATE")) {
                // 判断通知是否未读
                if (notification.unread) {
                    // True only for an unread NEW_SHARE or SHARED_VERTEX_UPDATE notification newer
                    // than the recorded version; VertexRelationChecker stops on it.
                    boo = true;
                    // 添加外来边到缓存集
                    if (!ForeignEdgeCache.getInstance().containsEdge(vertexId)) {
                        ForeignEdgeCache.foreignEdgeSet.add(vertexId);
                    }
                } else {
                    // 这条通知已经被读取，不标记为需要加载的外来边
                    if (ForeignEdgeCache.getInstance().containsEdge(vertexId)) {
                        // A read notification clears the foreign mark even if an earlier unread
                        // one set it.
                        ForeignEdgeCache.foreignEdgeSet.remove(vertexId);
                    }
                }
                // 记录通知版本
                VertexShareVersionCache.getInstance().putVersion(vertexId, storedVersion);
            } else if (notification.type.equals("REMOVE_SHARE")) {
                // 移除缓存中的分享实体
                if (ForeignEdgeCache.getInstance().containsEdge(vertexId)) {
                    // REMOVE_SHARE records its version too, so older share notifications for this
                    // vertex are skipped afterwards.
                    ForeignEdgeCache.foreignEdgeSet.remove(vertexId);
                }
                // 记录通知版本
                VertexShareVersionCache.getInstance().putVersion(vertexId, storedVersion);
            }
        }
        // 更新子实体缓存
        List<String> childList;
        // Runs whatever the version check decided, so every vertex passed here gets a list, empty
        // if no child IDs arrive.
        if (pendingChildren.containsKey(vertexId)) {
            childList = pendingChildren.get(vertexId);
        } else {
            childList = new ArrayList<>();
            pendingChildren.put(vertexId, childList);
        }
        // remove consumes the notification's child IDs, so calling again for the same notification
        // adds none; IDs from different notifications are appended and may repeat.
        List<String> childIdList = NotificationCache.idsByType.remove(notificationId);
        if (AppUtils.isNotEmpty(childIdList)) {
            childList.addAll(childIdList);
        }
        return boo;
    }

    /**
     * 分享完成监听接口
     */
    public interface ShareCompletionListener {
        /**
         * 执行完成回调方法
         */
        void onComplete();
    }
}
