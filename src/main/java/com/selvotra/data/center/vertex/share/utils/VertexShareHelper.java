package com.selvotra.data.center.vertex.share.utils;

import android.util.ArrayMap;

import com.annimon.stream.Stream;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationShareHelper;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Collects, per vertex id, the notification ids taken from NotificationShareHelper.
 */
public class VertexShareHelper {
    private static final String TAG = VertexShareHelper.class.getSimpleName();

    private static final ArrayMap<String, List<String>> VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP = new ArrayMap<>();

    /**
     * Loads both caches, marks each vertex, and saves both caches, all on the IO thread. The
     * callback then runs on the UI thread. A null or empty list still loads the caches but saves
     * nothing.
     */
    public static void updateForeignEdgeUpdatedSetAsync(List<VertexWrapperEntity> vertexWrapperList, UpdateCallback callback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            @Override
            public void doInIOThread() {
                EdgeUpdateManager.getInstance().loadForeignEdgeUpdatedSetFromCache();
                VertexShareManager.getInstance().loadVertexShareVersionMapFromCache();
                if (ObjectUtils.isNotEmpty(vertexWrapperList)) {
                    Stream.of(vertexWrapperList).forEach(vertexWrapper -> {
                        // The vertex's own id is tried first as the notification id. Children are
                        // tried only if that finds nothing unread, and the loop stops at the first
                        // unread child. Every mark is recorded under the parent's id, and ids
                        // after the break are not gathered into the map.
                        if (!updateForeignEdgeUpdatedSet(vertexWrapper.id, vertexWrapper.id)) {
                            List<String> childIdList = vertexWrapper.childIdList;
                            if (ObjectUtils.isNotEmpty(childIdList)) {
                                for (int count = 0; count < childIdList.size(); count++) {
                                    if (updateForeignEdgeUpdatedSet(childIdList.get(count), vertexWrapper.id)) {
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    EdgeUpdateManager.getInstance().saveForeignEdgeUpdatedSetToCache();
                    VertexShareManager.getInstance().saveVertexShareVersionMapToCache();
                }
            }

            @Override
            public void doInUIThread() {
                if (callback != null) {
                    callback.onUpdated();
                }
            }
        });
    }

    /**
     * Acts only when the notification version is newer than the version recorded for the vertex.
     * It then records the newer version, so each notification applies once. NEW_SHARE and
     * SHARED_VERTEX_UPDATE mark or clear the vertex depending on unread. REMOVE_SHARE always
     * clears it. Other types leave the version unchanged. Example: recorded 5, unread NEW_SHARE at
     * 7 gives marked, version 7, returns true. A repeat call at 7 changes nothing and returns
     * false.
     */
    public static boolean updateForeignEdgeUpdatedSet(String notificationShareId, String vertexId) {
        boolean hasUnread = false;
        long vertexShareVersion = VertexShareManager.getInstance().getVertexShareVersion(vertexId);
        long notificationShareVersion = NotificationShareHelper.getNotificationShareVersion(notificationShareId);
        if (notificationShareVersion > vertexShareVersion) {
            NotificationEntity notificationEntity = NotificationShareHelper.getNotificationShare(notificationShareId);
            if (notificationEntity.type.equals("NEW_SHARE") || notificationEntity.type.equals("SHARED_VERTEX_UPDATE")) {
                if (notificationEntity.unread) {
                    updateForeignEdgeUpdatedSet(vertexId);
                    hasUnread = true;
                } else {
                    expungeForeignEdgeUpdatedSet(vertexId);
                }
                VertexShareManager.getInstance().updateVertexShareVersionMap(vertexId, notificationShareVersion);
            } else if (notificationEntity.type.equals("REMOVE_SHARE")) {
                expungeForeignEdgeUpdatedSet(vertexId);
                VertexShareManager.getInstance().updateVertexShareVersionMap(vertexId, notificationShareVersion);
            }
        }
        // Runs whatever the version outcome, moving the notification's id list into this vertex's
        // list.
        updateVertexShareNotificationIdListMap(notificationShareId, vertexId);
        return hasUnread;
    }

    public static void updateForeignEdgeUpdatedSet(String edgeId) {
        EdgeUpdateManager.getInstance().updateForeignEdgeUpdatedSet(edgeId);
    }

    public static void expungeForeignEdgeUpdatedSet(String edgeId) {
        EdgeUpdateManager.getInstance().expungeForeignEdgeUpdatedSet(edgeId);
    }

    public static void saveForeignEdgeUpdatedSetToCache() {
        EdgeUpdateManager.getInstance().saveForeignEdgeUpdatedSetToCache();
    }

    public static void expungeForeignEdgeUpdatedFromCache(String edgeId) {
        EdgeUpdateManager.getInstance().expungeForeignEdgeUpdatedFromCache(edgeId);
    }

    public static boolean containsForeignEdgeUpdated(String edgeId) {
        return EdgeUpdateManager.getInstance().containsForeignEdgeUpdated(edgeId);
    }

    public static Set<String> getForeignEdgeUpdatedSet() {
        return EdgeUpdateManager.getInstance().getForeignEdgeUpdatedSet();
    }

    public static boolean isForeignEdgeUpdatedSetEmpty() {
        return EdgeUpdateManager.getInstance().isForeignEdgeUpdatedSetEmpty();
    }

    public static void clearForeignEdgeUpdatedSet() {
        EdgeUpdateManager.getInstance().clearForeignEdgeUpdatedSet();
    }

    /**
     * Creates the list on first use and only ever appends to it.
     */
    public static void updateVertexShareNotificationIdListMap(String notificationShareId, String vertexId) {
        List<String> vertexShareNotificationIdList;
        if (VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP.containsKey(vertexId)) {
            vertexShareNotificationIdList = VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP.get(vertexId);
        } else {
            vertexShareNotificationIdList = new ArrayList<>();
            VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP.put(vertexId, vertexShareNotificationIdList);
        }

        // The ids are removed from NotificationShareHelper's map here, so each list is moved only
        // once.
        List<String> notificationIdList = NotificationShareHelper.expungeNotificationShareIdListMap(notificationShareId);
        if (ObjectUtils.isNotEmpty(notificationIdList)) {
            vertexShareNotificationIdList.addAll(notificationIdList);
        }
    }

    /**
     * Returns and removes the list. Returns null when vertexId has no entry.
     */
    public static List<String> expungeVertexShareNotificationIdListMap(String vertexId) {
        return VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP.remove(vertexId);
    }

    public static void clearVertexShareNotificationIdListMap() {
        VERTEX_SHARE_NOTIFICATION_ID_LIST_MAP.clear();
    }

    public interface UpdateCallback {
        void onUpdated();
    }
}
