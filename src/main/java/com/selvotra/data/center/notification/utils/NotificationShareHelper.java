/*
 * Keeps two static indexes of share notifications, keyed by the first item id found in each
 * notification's JSON extras. One maps an item to a single notification and the other to the ids
 * of all its notifications. updateNotificationShareMap(List) clears and rebuilds both from
 * scratch. The other methods read, add to or remove single entries. The maps are unsynchronized.
 */
package com.selvotra.data.center.notification.utils;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationNewShareEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.data.center.notification.model.entity.NotificationSharedVertexUpdateEntity;
import com.selvotra.utils.LongUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificationShareHelper {
    private static final String TAG = "NotificationShareHelper";

    private static final ArrayMap<String, NotificationEntity> NOTIFICATION_SHARE_MAP = new ArrayMap<>();
    private static final ArrayMap<String, List<String>> NOTIFICATION_SHARE_ID_LIST_MAP = new ArrayMap<>();

    public static void updateNotificationShareMap(final List<NotificationEntity> notificationEntityList) {
        // reverses the caller's list in place before rebuilding the maps
        Collections.reverse(notificationEntityList);

        clearNotificationShareMap();
        clearNotificationShareIdListMap();

        if (ObjectUtils.isNotEmpty(notificationEntityList)) {
            Stream.of(notificationEntityList)
                    .forEach(notificationEntity -> {
                        List<String> itemList = null;
                        // type must be non-null. Any type other than these three is skipped.
                        if (notificationEntity.type.equals("NEW_SHARE")) {
                            NotificationNewShareEntity notificationNewShareEntity = JSON.parseObject(notificationEntity.extras, NotificationNewShareEntity.class);
                            // items holds a JSON array of item ids in text form.
                            itemList = JSON.parseArray(notificationNewShareEntity.items, String.class);
                        } else if (notificationEntity.type.equals("REMOVE_SHARE")) {
                            NotificationRemoveShareEntity notificationRemoveShareEntity = JSON.parseObject(notificationEntity.extras, NotificationRemoveShareEntity.class);
                            itemList = JSON.parseArray(notificationRemoveShareEntity.items, String.class);
                        } else if (notificationEntity.type.equals("SHARED_VERTEX_UPDATE")) {
                            NotificationSharedVertexUpdateEntity notificationSharedVertexUpdateEntity = JSON.parseObject(notificationEntity.extras, NotificationSharedVertexUpdateEntity.class);
                            itemList = new ArrayList<>(Arrays.asList(notificationSharedVertexUpdateEntity.item));
                        }

                        // Only the first item id keys the maps, and any further items are ignored.
                        if (ObjectUtils.isNotEmpty(itemList)) {
                            updateNotificationShareMap(itemList.get(0), notificationEntity);

                            updateNotificationShareIdListMap(itemList.get(0), notificationEntity);
                        }
                    });
        }
    }

    public static void updateNotificationShareMap(final String itemId, final NotificationEntity notificationEntity) {
        NOTIFICATION_SHARE_MAP.put(itemId, notificationEntity);
    }

    public static void expungeNotificationShareMap(final String itemId) {
        if (NOTIFICATION_SHARE_MAP.containsKey(itemId)) {
            NOTIFICATION_SHARE_MAP.remove(itemId);
        }
    }

    public static NotificationEntity getNotificationShare(final String itemId) {
        return NOTIFICATION_SHARE_MAP.get(itemId);
    }

    /**
     * A missing item and a null version both go through LongUtils.getValue with null.
     */
    public static long getNotificationShareVersion(final String itemId) {
        NotificationEntity notificationEntity = NOTIFICATION_SHARE_MAP.get(itemId);
        return LongUtils.getValue(notificationEntity != null ? notificationEntity.version : null);
    }

    /**
     * Despite the parameter name, the key checked is an item id.
     */
    public static boolean containsNotificationShare(final String name) {
        return NOTIFICATION_SHARE_MAP.containsKey(name);
    }

    public static void clearNotificationShareMap() {
        NOTIFICATION_SHARE_MAP.clear();
    }


    // ----------------------------------------------------------------------------------------------
    // an item maps to a list of notification ids
    public static void updateNotificationShareIdListMap(String itemId, NotificationEntity notificationEntity) {
        List<String> idList;
        if (NOTIFICATION_SHARE_ID_LIST_MAP.containsKey(itemId)) {
            idList = NOTIFICATION_SHARE_ID_LIST_MAP.get(itemId);
        } else {
            idList = new ArrayList<>();
            NOTIFICATION_SHARE_ID_LIST_MAP.put(itemId, idList);
        }

        idList.add(notificationEntity.id);
    }

    public static List<String> expungeNotificationShareIdListMap(String itemId) {
        // Returns the removed list, or null when the item had none.
        return NOTIFICATION_SHARE_ID_LIST_MAP.remove(itemId);
    }

    public static void clearNotificationShareIdListMap() {
        NOTIFICATION_SHARE_ID_LIST_MAP.clear();
    }
}
