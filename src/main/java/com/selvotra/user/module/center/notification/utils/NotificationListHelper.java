/*
 * Turns stored notification entities into display list items and into address-book entries,
 * parsing each notification's JSON extras with fastjson into a type-specific entity. The list
 * conversion drops the share-related types and converts the rest one by one in input order. For
 * the known types, the title, icon, colour and description shown come from the parsed extras or
 * from string resources, and every other field is copied straight from the entity. A regex pulls a
 * "vertex name" out of the message text and feeds the content title of removed shares.
 */
package com.selvotra.user.module.center.notification.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ObjectUtils;
import com.selvotra.common.mvx.utils.DateFormatUtils;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationNewAddressEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.data.center.notification.utils.NotificationAckTypeConfig;
import com.selvotra.data.center.notification.utils.NotificationTypeConfig;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.utils.AppResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationListHelper {

    private static final String TAG = NotificationListHelper.class.getSimpleName();

    private NotificationListHelper() {
    }

    public static List<NotificationListItem> convertToNotificationListItemList(List<NotificationEntity> list) {
        List<NotificationListItem> result = new ArrayList<>();
        // A null or empty input returns a new empty list rather than null.
        if (ObjectUtils.isEmpty(list)) {
            return result;
        }

        Log.v(TAG, "convertToNotificationListItemList: notificationEntityList.size()=" + list.size());

        // The filter calls equals on entity.type, so an entity with a null type throws. Example:
        // entities typed NEW_ADDRESS, NEW_SHARE and REMOVE_SHARE give two items, the first and the
        // third, in that order.
        Stream.of(list)
                .filter(entity -> !entity.type.equals("NEW_SHARE") &&
                        !entity.type.equals("SHARED_VERTEX_UPDATE"))
                .forEach(entity -> {
                    NotificationListItem item = convertToNotificationListItem(entity);
                    result.add(item);
                });

        return result;
    }

    public static NotificationListItem convertToNotificationListItem(NotificationEntity entity) {
        String type = entity.type;

        NotificationListItem notificationListItem = new NotificationListItem();

        // The header title is a per-type description; the content fields below are filled only for
        // three specific types.
        String notificationTypeDesc = NotificationTypeConfig.getNotificationTypeDesc(type);

        String contentIconUrl = null;
        String contentColor = null;
        String contentTitle = null;
        String contentDesc = null;
        String ackDesc = null;
        // Types other than NEW_ADDRESS, ADDRESS_REQUEST and REMOVE_SHARE leave the icon URL,
        // colour, content title, description and ack description null.
        if (type.equals("NEW_ADDRESS")) {
            // The "resp" fields of the extras (the responding user) feed the row, and the
            // description is a fixed string resource.
            NotificationNewAddressEntity extrasEntity = JSON.parseObject(entity.extras, NotificationNewAddressEntity.class);

            contentIconUrl = extrasEntity.respHeadUrl;
            contentTitle = extrasEntity.respName;
            contentColor = extrasEntity.respUserColor;
            contentDesc = AppResUtils.getString(R.string.notification_type_new_address_desc);
        } else if (type.equals("ADDRESS_REQUEST")) {
            // The "req" fields (the requesting user) feed the row, and the verification text
            // becomes the description.
            NotificationAddressRequestEntity extrasEntity = JSON.parseObject(entity.extras, NotificationAddressRequestEntity.class);

            contentIconUrl = extrasEntity.reqHeadUrl;
            contentTitle = extrasEntity.reqName;
            contentColor = extrasEntity.reqUserColor;
            contentDesc = extrasEntity.verificationInfo;
            // Only address requests get an ack description, mapped from the entity's ack value.
            ackDesc = NotificationAckTypeConfig.getNotificationAckTypeDesc(entity.ack);
        } else if (type.equals("REMOVE_SHARE")) {
            NotificationRemoveShareEntity extrasEntity = JSON.parseObject(entity.extras, NotificationRemoveShareEntity.class);

            // The title here comes from the message text through getVertexName, not from the
            // extras; the extras supply only the owner name used in the description.
            contentTitle = getVertexName(entity);
            // The resource string is a format pattern filled with ownerName.
            contentDesc = String.format(AppResUtils.getString(R.string.notification_type_remove_share_desc), extrasEntity.ownerName);
        }

        notificationListItem.notificationId = entity.id;

        notificationListItem.notificationType = type;
        notificationListItem.title = notificationTypeDesc;
        notificationListItem.msg = entity.msg;
        notificationListItem.unread = entity.unread;
        notificationListItem.ack = entity.ack;
        notificationListItem.extras = entity.extras;
        notificationListItem.version = entity.version;
        notificationListItem.createTime = entity.createTime;
        notificationListItem.updateTime = entity.updateTime;
        notificationListItem.owner = entity.owner;

        notificationListItem.iconId = NotificationTypeConfig.getNotificationTypeIconId(type);
        notificationListItem.contentIconUrl = contentIconUrl;
        notificationListItem.contentColor = contentColor;
        notificationListItem.contentTitle = contentTitle;
        notificationListItem.contentDesc = contentDesc;
        notificationListItem.ackDesc = ackDesc;

        // Derived from createTime after it has been copied onto the item, so this assignment must
        // stay after that copy.
        notificationListItem.createDateTimeDesc = DateFormatUtils.getDateString(notificationListItem.createTime);
        return notificationListItem;
    }

    /**
     * Both overloads delegate to the String version using the msg field.
     */
    public static String getVertexName(NotificationListItem entity) {
        return getVertexName(entity.msg);
    }

    public static String getVertexName(NotificationEntity entity) {
        return getVertexName(entity.msg);
    }

    // Returns the last text enclosed in 【】, or "null" if there is none.
    public static String getVertexName(String str) {
        // The run excludes 【 and 】, so "【A】【B】" and "【A】 【B】" both yield "B". Text inside
        // brackets that contains a space never matches. A null str throws.
        Pattern p = Pattern.compile("(?<=\\u3010)[^\\s\\u3010\\u3011]+(?=\\u3011)");
        Matcher m = p.matcher(str);
        String groupStr = "null";
        while (m.find()) {
            Log.i(TAG, "getVertexName: msg=" + str + " m.start()=" + m.start() + " m.end()=" + m.end() + " m.group()=" + m.group());
            groupStr = m.group();
        }
        return groupStr;
    }

    /**
     * Builds an address-book entry for the user named in an address notification's extras. For
     * ADDRESS_REQUEST, state picks between "ADDED" and "NOT_ADDED". NEW_ADDRESS is always "ADDED".
     * Any other type leaves uid, name, headUrl, color, idoId and state null.
     */
    public static AddressBookEntity convertToAddressBookEntity(NotificationListItem notificationListItem, String type, boolean state) {
        String uid = null;
        String name = null;
        String headUrl = null;
        String color = null;
        String idoId = null;
        String addressState = null;
        if (type.equals("ADDRESS_REQUEST")) {
            // The type is taken from the argument, not from notificationListItem.notificationType,
            // so the two should agree for the extras to parse into the right fields.
            NotificationAddressRequestEntity extrasEntity = JSON.parseObject(notificationListItem.extras, NotificationAddressRequestEntity.class);

            uid = extrasEntity.reqUid;
            name = extrasEntity.reqName;
            headUrl = extrasEntity.reqHeadUrl;
            color = extrasEntity.reqUserColor;
            idoId = extrasEntity.idoId;
            // Example: accepting a request (state true) stores "ADDED"; declining (false) stores
            // "NOT_ADDED".
            addressState = state ? "ADDED" : "NOT_ADDED";
        } else if (type.equals("NEW_ADDRESS")) {
            NotificationNewAddressEntity extrasEntity = JSON.parseObject(notificationListItem.extras, NotificationNewAddressEntity.class);

            uid = extrasEntity.respUid;
            name = extrasEntity.respName;
            headUrl = extrasEntity.respHeadUrl;
            color = extrasEntity.respUserColor;
            idoId = extrasEntity.idoId;
            addressState = "ADDED";
        }

        AddressBookEntity item = new AddressBookEntity();
        item.uid = uid;
        item.name = name;
        item.headUrl = headUrl;
        item.color = color;
        item.idoId = idoId;
        item.state = addressState;
        // The blacklist check runs even when uid is null, which happens for unmatched types.
        item.onBlacklist = AddressBookManager.getInstance().checkIsBlocked(uid);
        item.owner = notificationListItem.owner;

        return item;
    }
}
