/*
 * Turns one notification entity into a display item and appends it to the list supplied by the
 * caller. It works out expiry from createTime and fills the per-type title, description, icon and
 * action text from the entity's JSON extras. It copies the raw entity fields and looks up the
 * type's title and icon in NotificationTypeMaps. addressBookMode chooses between address-book
 * action wording and the general ack labels.
 */
package notification.convert;

import app.notification.store.NotificationTypeLabels;
import app.notification.store.NotificationTypeMaps;
import app.util2.ResourceUtils;
import com.annimon.stream.function.Consumer;
import app.util.AppUtils;
import app.util.json.JsonUtils;
import app.util.text.StringHelper;

import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationNewAddressEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Converts a NotificationEntity to a NotificationListItem and adds it to the target list.
 */
public final class NotificationItemConverter implements Consumer {

    /**
     * When true, action text uses address-book wording such as added, pass or expired instead of
     * labels derived from the ack value.
     */
    public final boolean addressBookMode;
    /**
     * This is the caller-owned output list that each accepted entity is appended to.
     */
    public final List items;

    @Override
    public void accept(Object o) {
        boolean addressBookMode = this.addressBookMode;
        List items = this.items;
        NotificationEntity entity = (NotificationEntity) o;
        String type = entity.type;
        NotificationListItem item = new NotificationListItem();
        String typeTitle = NotificationTypeMaps.typeTitles.get(type);
        // Notifications older than three days count as expired
        long expiryMillis = TimeUnit.DAYS.toMillis(3);
        long now = System.currentTimeMillis();
        // The check is a strict comparison on milliseconds. An item created 4 days ago differs by
        // 345600000 ms, which exceeds 259200000, so it is expired. An item exactly 3 days old is
        // not.
        boolean isExpired = now - entity.createTime > expiryMillis;
        String iconUrl = null;
        String color = null;
        String contentTitle = null;
        String contentDesc = null;
        String contentAction = null;
        // Types other than the three handled below keep null content icon, color, title,
        // description and action.
        if (type.equals("NEW_ADDRESS")) {
            NotificationNewAddressEntity extras =
                    JsonUtils.parseObject(entity.extras, NotificationNewAddressEntity.class);
            iconUrl = extras.respHeadUrl;
            color = extras.respUserColor;
            contentTitle = extras.respName;
            contentDesc = ResourceUtils.getString(R.string.notification_type_new_address_desc);
            // Outside address book mode, a new-address item has no action text.
            if (addressBookMode) {
                contentAction = ResourceUtils.getString(R.string.address_book_state_added);
            }
        } else if (type.equals("ADDRESS_REQUEST")) {
            NotificationAddressRequestEntity extras = JsonUtils.parseObject(entity.extras,
                    NotificationAddressRequestEntity.class);
            iconUrl = extras.reqHeadUrl;
            color = extras.reqUserColor;
            contentTitle = extras.reqName;
            contentDesc = extras.verificationInfo;
            // A null ack throws NullPointerException here.
            boolean noAck = entity.ack.equals("NONE");
            if (addressBookMode) {
                if (noAck) {
                    // An unanswered request shows the expired text after three days and the pass
                    // action before that.
                    contentAction = isExpired ? ResourceUtils.getString(R.string.notification_type_new_address_expired) : ResourceUtils.getString(R.string.notification_type_new_address_pass);
                } else {
                    contentAction = ResourceUtils.getString(R.string.address_book_state_added);
                }
            } else {
                // In the general list, the action text comes straight from the ack value, whatever
                // the expiry.
                contentAction = NotificationTypeLabels.getLabel(entity.ack);
            }
        } else if (type.equals("REMOVE_SHARE")) {
            NotificationRemoveShareEntity extras = JsonUtils.parseObject(entity.extras, NotificationRemoveShareEntity.class);
            // The title is the last bracketed name in the message text, or the string "null" if
            // there is none.
            contentTitle = NotificationConverter.extractBracketText(entity.msg);
            StringBuilder builder = new StringBuilder(extras.ownerName);
            contentDesc = StringHelper.appendFormattedInt(
                    R.string.notification_type_remove_share_desc_suffix, builder);
        }
        item.notificationId = entity.id;
        item.notificationType = type;
        item.title = typeTitle;
        item.msg = entity.msg;
        item.unread = entity.unread;
        item.ack = entity.ack;
        item.extras = entity.extras;
        item.version = entity.version;
        item.createTime = entity.createTime;
        item.updateTime = entity.updateTime;
        item.owner = entity.owner;
        Integer iconRes = NotificationTypeMaps.typeIcons.get(type);
        // Types with no icon mapping get resource id 0.
        item.iconId = iconRes != null ? iconRes.intValue() : 0;
        item.contentIconUrl = iconUrl;
        item.contentColor = color;
        item.contentTitle = contentTitle;
        item.contentDesc = contentDesc;
        item.ackDesc = contentAction;
        // The date text is derived from the createTime copied just above, so these two lines must
        // stay in this order.
        item.createDateTimeDesc = AppUtils.formatDateTime(item.createTime);
        item.isExpired = isExpired;
        items.add(item);
    }

    public NotificationItemConverter(boolean addressBookMode, List items) {
        this.addressBookMode = addressBookMode;
        this.items = items;
    }
}
