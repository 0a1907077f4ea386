/*
 * Converts notifications between the plain NotificationEntity and its Realm form by copying the
 * same eleven fields each way, singly or as lists. It also keeps a static map from a
 * notification's string id to the int id of its system notification, which NotificationPushHelper
 * uses to cancel it.
 */
package com.selvotra.data.center.notification.utils;

import android.util.ArrayMap;
import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.utils.IntegerUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationEntityHelper {
    private static final String TAG = "NotificationEntityHelper";

    /**
     * Unsynchronized shared state. Putting a notification id again overwrites its earlier int id.
     */
    private static ArrayMap<String, Integer> NOTIFICATION_ID_MAP = new ArrayMap<>();

    public static void updateNotificationIdMap(final String notificationId, final int id) {
        Log.i(TAG, "updateNotificationIdMap: notificationId=" + notificationId + " id=" + id);

        NOTIFICATION_ID_MAP.put(notificationId, id);
    }

    public static int expungeNotificationIdMap(final String notificationId) {
        // The removed Integer may be null for an unknown id, so IntegerUtils.getValue turns it
        // into a plain int.
        return IntegerUtils.getValue(NOTIFICATION_ID_MAP.remove(notificationId));
    }

    public static void clearNotificationIdMap() {
        NOTIFICATION_ID_MAP.clear();
    }

    /**
     * src must not be null, since its fields are read directly, unlike the reverse conversion
     * below.
     */
    public static NotificationEntity generateNotificationEntity(RealmNotificationEntity src) {
        NotificationEntity dst = new NotificationEntity();

        dst.id = src.realmGet$id();
        dst.type = src.realmGet$type();
        dst.title = src.realmGet$title();
        dst.msg = src.realmGet$msg();
        dst.unread = src.realmGet$unread();
        dst.ack = src.realmGet$ack();
        dst.extras = src.realmGet$extras();
        dst.version = src.realmGet$version();
        dst.createTime = src.realmGet$createTime();
        dst.updateTime = src.realmGet$updateTime();
        dst.owner = src.realmGet$owner();

        return dst;
    }

    /**
     * A null source gives null instead of an empty entity.
     */
    public static RealmNotificationEntity generateRealmNotificationEntity(NotificationEntity src) {
        RealmNotificationEntity dst;

        if (src != null) {
            dst = new RealmNotificationEntity();

            dst.realmSet$id(src.id);
            dst.realmSet$type(src.type);
            dst.realmSet$title(src.title);
            dst.realmSet$msg(src.msg);
            dst.realmSet$unread(src.unread);
            dst.realmSet$ack(src.ack);
            dst.realmSet$extras(src.extras);
            dst.realmSet$version(src.version);
            dst.realmSet$createTime(src.createTime);
            dst.realmSet$updateTime(src.updateTime);
            dst.realmSet$owner(src.owner);
        } else {
            dst = null;
        }

        return dst;
    }

    /**
     * The list itself must not be null. A null element becomes a null entry, so size and order
     * match the input.
     */
    public static List<RealmNotificationEntity> convertToRealmNotificationEntityList(final List<NotificationEntity> notificationEntityList) {
        List<RealmNotificationEntity> realmNotificationEntityList = new ArrayList<>(notificationEntityList.size());

        Stream.of(notificationEntityList)
                .forEach(notificationEntity -> {
                    realmNotificationEntityList.add(generateRealmNotificationEntity(notificationEntity));
                });

        return realmNotificationEntityList;
    }

    /**
     * A null element throws, because generateNotificationEntity dereferences it.
     */
    public static List<NotificationEntity> convertToNotificationEntityList(final List<RealmNotificationEntity> realmNotificationEntityList) {
        List<NotificationEntity> notificationEntityList = new ArrayList<>(realmNotificationEntityList.size());

        Stream.of(realmNotificationEntityList)
                .forEach(realmNotificationEntity -> {
                    notificationEntityList.add(generateNotificationEntity(realmNotificationEntity));
                });

        return notificationEntityList;
    }
}
