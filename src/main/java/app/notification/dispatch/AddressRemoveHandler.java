/*
 * Turns an address-removal notification into an address-book bus event. The raw entity's data JSON
 * is parsed into a removal entity, and its addressId is copied into an AddressBookBaseRequest
 * tagged with the common address-book target and the remove type. That request is then posted on
 * the default EventBus for its subscribers.
 */
package app.notification.dispatch;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.notification.model.entity.NotificationEventAddressRemoveEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.utils.LogUtils;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import org.greenrobot.eventbus.EventBus;

public class AddressRemoveHandler extends BaseNotificationHandler {
    public static final String TAG = "a";

    /**
     * Set once by NotificationHandlerRegistry's static block, which registers this object under
     * the key ADDRESS/REMOVE.
     */
    public static volatile AddressRemoveHandler instance = null;

    @Override
    public void handle(NotificationEventRawEntity entity, boolean isSubscriptionResult) {
        LogUtils.log(Log.VERBOSE, TAG, "handle: eventType=" + entity.context.eventType + " isSubscriptionResult=" + isSubscriptionResult);

        String data = entity.data;
        NotificationEventAddressRemoveEntity entity2 = JSON.parseObject(data, NotificationEventAddressRemoveEntity.class);
        LogUtils.log(Log.INFO, TAG, "handle: entity=" + entity);

        String addressId = entity2.addressId;

        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        info.type = AddressBookEvent.TYPE_ADDRESS_BOOK_REMOVE;
        // Only the address id travels in the event, as a plain string in data.
        info.data = addressId;

        EventBus.getDefault().post(info);
    }
}
