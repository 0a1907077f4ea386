/*
 * Shared base for notification handlers that publishes unread counts. getNewNotificationCountAsync
 * asks NotificationRealmManager for the unread count of the current user's normal-type
 * notifications. On success it posts a sticky NotificationRecordEvent with the count as JSON and
 * updates the number on the status-bar notification icon, then reports through the optional
 * callback. Subclasses supply handle and may publish a loaded list through
 * postNotificationRecordListLoadResponseEvent in the same sticky form.
 */
package com.selvotra.data.center.notification.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.event.Event;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.database.realm.manager.NotificationRealmManager;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.push.utils.NotificationPushHelper;
import com.selvotra.data.center.notification.utils.NotificationTypeConstants;
import com.selvotra.data.center.record.notification.model.event.NotificationRecordEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNotificationHandler implements INotificationHandler {
    private static final String TAG = BaseNotificationHandler.class.getSimpleName();

    protected BaseNotificationHandler(){}

    /**
     * postSticky keeps the last event, so a subscriber that registers later still receives it.
     * data is a JSON string, so receivers must parse it back into a list.
     */
    protected void postNotificationRecordListLoadResponseEvent(List<NotificationEntity> list) {
        Log.i(TAG, "postNotificationRecordListLoadResponseEvent: ==");
        Event event = new NotificationRecordEvent();
        event.target = 168192;
        event.type = 167939;
        event.data = JSON.toJSONString(list);
        EventBus.getDefault().postSticky(event);
    }

    private void postNotificationRecordGetNewCountResponseEvent(int newCount) {
        Log.i(TAG, "postNotificationRecordGetNewCountResponseEvent: count=" + newCount);
        Event event = new NotificationRecordEvent();
        event.target = 168192;
        event.type = 167954;
        event.data = JSON.toJSONString(newCount);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void release() {
        Log.v(TAG, "release: begin=");
    }

    /**
     * Fire-and-forget form that passes a null callback.
     */
    public void startGetNewNotificationCount() {
        getNewNotificationCountAsync(null);
    }

    protected void getNewNotificationCountAsync(final GetNewNotificationCountCallback callback) {
        final String uid = CacheManager.getInstance().getUid();

        // This entity carries the current uid as owner into the count query, so the count covers
        // only that user's rows.
        final RealmNotificationEntity notificationEntity = new RealmNotificationEntity();
        notificationEntity.realmSet$owner(uid);
        // Copies the constant type list, so the manager receives its own list rather than the
        // shared one.
        final List<String> typeList = new ArrayList<>(NotificationTypeConstants.NOTIFICATION_TYPE_LIST_NORMAL);
        NotificationRealmManager.getInstance().getUnreadCountAsync(notificationEntity,
                typeList,
                false,
                new NotificationRealmManager.GetUnreadCountCallback() {
                    @Override
                    public void onGetUnreadCount(boolean success, int count) {
                        Log.i(TAG, "getNewNotificationCountAsync onGetUnreadCount: success=" + success + " count=" + count);
                        // On failure neither the event nor the icon update happens, but the
                        // callback still receives false.
                        if (success) {
                            postNotificationRecordGetNewCountResponseEvent(count);
                            // 更新通知栏
                            NotificationPushHelper.getInstance().sendIconNumNotification(count);
                        }
                        if (callback != null){
                            callback.onComplete(success);
                        }
                    }
                });
    }

    /**
     * Receives whether the count query succeeded, after any event has been posted.
     */
    public interface GetNewNotificationCountCallback {
        void onComplete(boolean success);
    }
}
