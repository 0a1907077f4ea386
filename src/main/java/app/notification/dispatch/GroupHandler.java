/*
 * Routes group notifications by the last path segment of the context's resourceId. Only UPDATE,
 * ADD, REMOVE, QUIT and DISSOLVE produce an event. For these, the code found in
 * NotificationCodeTable becomes the type of a ConfigBase that is posted on the default EventBus
 * with the raw data. For UPDATE, ADD and QUIT the post waits until a project request for the group
 * id in data has answered. REMOVE and DISSOLVE post at once.
 */
package app.notification.dispatch;

import android.util.Log;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.group.model.request.GetGroupRequestBody;
import com.selvotra.utils.LogUtils;

import app.data.center.DataManager;
import app.event.TargetInfo;
import app.config.base.ConfigBase;
import app.group.cache.GroupApiPaths;
import app.net.errors.SimpleCallback;
import app.notification.store.NotificationCodeTable;
import org.greenrobot.eventbus.EventBus;

public class GroupHandler extends BaseNotificationHandler {
    public static final String TAG = "c";

    public static volatile GroupHandler instance = null;

    @Override
    public void handle(NotificationEventRawEntity entity, boolean isSubscriptionResult) {
        LogUtils.log(Log.VERBOSE, TAG, "handle: entity=" + entity);
        LogUtils.log(Log.VERBOSE, TAG, "handle: eventType=" + entity.context.eventType + " resourceId=" + entity.context.resourceId + " isSubscriptionResult=" + isSubscriptionResult);

        String resourceId = entity.context.resourceId;
        LogUtils.log(Log.INFO, TAG, "handle: resourceId=" + resourceId);

        // Keeping the last '/'-separated piece turns GROUP/UPDATE into UPDATE, and an id with no
        // slash is kept whole. For an id made only of slashes, split returns an empty array; the
        // length check then leaves resourceId unchanged.
        String[] array = resourceId.split(String.valueOf('/'));
        if (array.length > 0) {
            resourceId = array[array.length - 1];
        }
        LogUtils.log(Log.INFO, TAG, "handle: subEventType=" + resourceId);

        if (resourceId.equals("UPDATE")
                || resourceId.equals("ADD")
                || resourceId.equals("REMOVE")
                || resourceId.equals("QUIT")
                || resourceId.equals("DISSOLVE")) {

            Integer type = NotificationCodeTable.codes.get(resourceId);

            int typeCode = type;
            String data = entity.data;

            TargetInfo info = new ConfigBase();
            info.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
            info.type = typeCode;
            info.data = data;

            // The project screens re-read the group (data: its id) from PureGroupCache on these, so
            // it is fetched first (GroupFetchHandler updates the cache) and they are told after.
            if (resourceId.equals("UPDATE") || resourceId.equals("ADD") || resourceId.equals("QUIT")) {
                GetGroupRequestBody body = new GetGroupRequestBody();
                body.id = data;
                DataManager.getInstance().request(GroupApiPaths.GET_PROJECT, body, new SimpleCallback<Object>() {
                    @Override
                    public void consume(Object response) {
                        // Posted from the request callback, so the event follows the group fetch
                        // and runs on whatever thread delivers consume; this branch posts nothing
                        // unless consume runs.
                        EventBus.getDefault().post(info);
                    }
                });
                // Returning here keeps the same event from being posted a second time by the line
                // below.
                return;
            }
            EventBus.getDefault().post(info);
        }
    }
}
