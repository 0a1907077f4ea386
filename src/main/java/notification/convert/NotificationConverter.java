/*
 * Maps notification entities into list items, and maps address-related list items into address
 * book entries. Batch conversion drops share and forward types with NotificationTypeFilter. It
 * then passes each remaining entity to NotificationItemConverter, which appends to one result list
 * in input order.
 */
package notification.convert;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationNewAddressEntity;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import app.address.data.AddressBookManager;
import app.util.stream.ListStream;
import app.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts notification entities to list items and address book entries.
 */
public class NotificationConverter {

    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
    }

    /**
     * Builds an address book entry from an ADDRESS_REQUEST or NEW_ADDRESS item by parsing the
     * item's JSON extras. A request takes the requester's fields, and its state depends on whether
     * the request was passed. A new-address item takes the responder's fields and is always marked
     * ADDED. Any other type leaves uid, name, headUrl, color, idoId and state null. A null type
     * throws NullPointerException.
     */
    public static AddressBookEntity toAddressBookEntity(NotificationListItem item, String type, boolean passed) {
        String uid = null;
        String name = null;
        String headUrl = null;
        String color = null;
        String idoId = null;
        String state = null;
        if (type.equals("ADDRESS_REQUEST")) {
            NotificationAddressRequestEntity extras = JsonUtils.parseObject(item.extras, NotificationAddressRequestEntity.class);
            uid = extras.reqUid;
            name = extras.reqName;
            headUrl = extras.reqHeadUrl;
            color = extras.reqUserColor;
            idoId = extras.idoId;
            state = passed ? "ADDED" : "NOT_ADDED";
        } else if (type.equals("NEW_ADDRESS")) {
            NotificationNewAddressEntity extras = JsonUtils.parseObject(item.extras, NotificationNewAddressEntity.class);
            uid = extras.respUid;
            name = extras.respName;
            headUrl = extras.respHeadUrl;
            color = extras.respUserColor;
            idoId = extras.idoId;
            state = "ADDED";
        }
        AddressBookEntity entity = new AddressBookEntity();
        entity.uid = uid;
        entity.name = name;
        entity.headUrl = headUrl;
        entity.color = color;
        entity.idoId = idoId;
        entity.state = state;
        // The existing entry's blacklist flag is carried over, so rebuilding an entry never clears
        // a blacklisting. The flag is false when no entry exists.
        AddressBookEntity old = AddressBookManager.getInstance().getAddressBookById(uid);
        entity.onBlacklist = old != null && old.onBlacklist;
        entity.owner = item.owner;
        return entity;
    }

    /**
     * Converts entities for the plain notification list, which uses the non-address-book action
     * labels.
     */
    public static List<NotificationListItem> convertAll(List<NotificationEntity> entities) {
        return convert(entities, false);
    }

    /**
     * Returns a new list in every case. A null or empty input gives an empty list, and otherwise
     * the list holds one item per entity that passes the type filter.
     */
    public static List<NotificationListItem> convert(List<NotificationEntity> entities, boolean addressBookMode) {
        List<NotificationListItem> result = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            entities.size();
            new ListStream<>(entities)
                    .filter(NotificationTypeFilter.INSTANCE)
                    .forEach(new NotificationItemConverter(addressBookMode, result));
        }
        return result;
    }

    /**
     * Returns the text inside the last pair of U+3010/U+3011 brackets in str that has no
     * whitespace or nested brackets. For example, the text inside the second pair wins when two
     * pairs appear. When nothing matches, it returns the four-letter string "null", not a null
     * reference.
     */
    public static String extractBracketText(String str) {
        String text = "null";
        Matcher matcher = Pattern.compile("(?<=\\u3010)[^\\s\\u3010\\u3011]+(?=\\u3011)").matcher(str);
        while (matcher.find()) {
            matcher.start();
            matcher.end();
            matcher.group();
            text = matcher.group();
        }
        return text;
    }
}
