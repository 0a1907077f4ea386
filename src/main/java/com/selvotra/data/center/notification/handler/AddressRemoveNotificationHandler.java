/*
 * Turns an address-removal notification into an in-app event. handle parses the raw entity's JSON
 * data into a NotificationEventAddressRemoveEntity and posts an AddressBookEvent carrying the
 * removed address id on the default EventBus. NotificationHandlerBus registers it under
 * "ADDRESS/REMOVE" and uses the singleton.
 */
package com.selvotra.data.center.notification.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.notification.model.entity.NotificationEventAddressRemoveEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddressRemoveNotificationHandler extends BaseNotificationHandler {
    private static final String TAG = AddressRemoveNotificationHandler.class.getSimpleName();
    private static volatile AddressRemoveNotificationHandler sInstance = null;

    public static AddressRemoveNotificationHandler getInstance(){
        if (sInstance == null){
            synchronized (AddressRemoveNotificationHandler.class){
                if (sInstance == null){
                    sInstance = new AddressRemoveNotificationHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the handler.
     */
    private AddressRemoveNotificationHandler(){
        super();
    }

    @Override
    public void handle(NotificationEventRawEntity rawEntity, boolean isSubscriptionResult) {
        LogUtils.vTag(TAG, "handle: eventType=" + rawEntity.context.eventType
                + " isSubscriptionResult=" + isSubscriptionResult);
        // isSubscriptionResult is only logged, so subscription results and live pushes are handled
        // the same way.
        NotificationEventAddressRemoveEntity entity = JSON.parseObject(rawEntity.data, NotificationEventAddressRemoveEntity.class);
        LogUtils.iTag(TAG, "handle: entity=" + rawEntity);
        postAddressBookRemoveEvent(entity.addressId);
    }

    private void postAddressBookRemoveEvent(String addressId) {
        Log.i(TAG, "postAddressBookRemoveEvent: addressId=" + addressId);
        // target and type let address-book subscribers filter the event; data is the bare address
        // id string. post is not sticky, so only subscribers registered at that moment receive it.
        Event event = new AddressBookEvent();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_REMOVE;
        event.data = addressId;
        EventBus.getDefault().post(event);
    }
}
