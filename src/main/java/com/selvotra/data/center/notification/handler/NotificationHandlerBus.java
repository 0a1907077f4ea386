/*
 * Routes each incoming raw notification to the handler registered for its context eventType. A
 * static map filled at class load holds three singleton handlers, keyed by "SHARE", "NOTIFY" and
 * "ADDRESS/REMOVE". handleMessageReceived looks up the key and checks that a handler exists before
 * calling handle. release passes the call on to every registered handler.
 */
package com.selvotra.data.center.notification.handler;

import android.util.ArrayMap;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.utils.CheckUtils;
import com.selvotra.utils.LogUtils;

import java.util.Map;

public class NotificationHandlerBus {
    private static final String TAG = NotificationHandlerBus.class.getSimpleName();

    /**
     * Written only in the static block below; lookups are exact, case-sensitive string matches, so
     * "address/remove" finds nothing.
     */
    private static ArrayMap<String, INotificationHandler> sNotificationHandlerMap = new ArrayMap<>();

    static {
        sNotificationHandlerMap.put("SHARE", ShareCommonNotificationHandler.getInstance());
        sNotificationHandlerMap.put("NOTIFY", NotifyCommonNotificationHandler.getInstance());
        sNotificationHandlerMap.put("ADDRESS/REMOVE", AddressRemoveNotificationHandler.getInstance());
    }

    private static volatile NotificationHandlerBus sInstance = null;

    public static NotificationHandlerBus getInstance() {
        if (sInstance == null) {
            synchronized (NotificationHandlerBus.class) {
                if (sInstance == null) {
                    sInstance = new NotificationHandlerBus();
                }
            }
        }
        return sInstance;
    }

    private NotificationHandlerBus() {
    }

    /**
     * Returns null for an unregistered type instead of checking, unlike handleMessageReceived.
     */
    public INotificationHandler getNotificationHandlerByEventType(String eventType){
        return sNotificationHandlerMap.get(eventType);
    }

    public void handleMessageReceived(NotificationEventRawEntity rawEntity, boolean isSubscriptionResult) {
        String eventType = rawEntity.context.eventType;
        LogUtils.iTag(TAG, "handleMessageReceived: eventType=" + eventType);
        INotificationHandler notificationHandler = sNotificationHandlerMap.get(eventType);
        // An unregistered eventType goes through CheckUtils.checkNotNull with a message naming the
        // type, instead of reaching a handler.
        CheckUtils.checkNotNull(notificationHandler, String.format("The corresponding NotificationHandler must be registered for eventType \"%s\" first!", eventType));
        notificationHandler.handle(rawEntity, isSubscriptionResult);
    }

    /**
     * The map is not cleared, so the same singleton handlers stay registered after release.
     */
    public void release() {
        for (Map.Entry<String, INotificationHandler> entry : sNotificationHandlerMap.entrySet()){
            entry.getValue().release();
        }
    }
}
