/*
 * Reacts to push notifications delivered as NotificationMessage objects. On arrival it stores the
 * message-to-notification id mapping, starts an incremental list reload and, for four notification
 * types, posts a NotificationEvent on EventBus. On open it parses notificationExtras according to
 * the type and routes with ARouter to an address-book or notification-detail screen. A successful
 * list reload chains an unread-count refresh and a Realm reload of share notifications, whose
 * result is posted as a sticky event. Three boolean flags on the singleton keep each load from
 * overlapping, and each flag is cleared in its own load's completion path.
 */
package com.selvotra.data.center.notification.push.handler;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.database.realm.manager.NotificationRealmManager;
import com.selvotra.data.center.notification.detail.model.entity.NotificationDetailEntity;
import com.selvotra.data.center.notification.handler.BaseNotificationHandler;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.data.center.notification.model.entity.NotificationNewAddressEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.data.center.notification.model.response.GetNotificationListResponseEntity;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import com.selvotra.data.center.notification.utils.NotificationTypeConfig;
import com.selvotra.data.center.notification.utils.NotificationTypeConstants;
import com.selvotra.data.center.notification.utils.NotificationUrls;
import com.selvotra.data.center.record.notification.model.event.NotificationRecordEvent;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class NotificationPushMessageHandler extends BaseNotificationHandler {

    private static final String TAG = NotificationPushMessageHandler.class.getSimpleName();

    private static volatile NotificationPushMessageHandler sInstance;

    /**
     * Version for which an unread-count fetch was last started. It starts at 0, so the first
     * positive cached version triggers a fetch, and any version equal to or below it is skipped.
     */
    private long mMyNotificationUnreadCountVersion;

    /**
     * Each flag is set when its load starts and cleared when that load completes; while a flag is
     * set, the matching tryTo method does nothing, so a burst of pushes starts at most one load of
     * each kind.
     */
    private boolean mIsMyNotificationListLoading;
    private boolean mIsMyNotificationUnreadCountLoading;
    private boolean mIsMyNotificationListAboutShareLoading;

    /**
     * Same lazy double-checked singleton as the service model; the volatile field makes the fully
     * built instance visible to other threads.
     */
    public static NotificationPushMessageHandler getInstance() {
        if (null == sInstance) {
            synchronized (NotificationPushMessageHandler.class) {
                if (null == sInstance) {
                    sInstance = new NotificationPushMessageHandler();
                }
            }
        }
        return sInstance;
    }

    private NotificationPushMessageHandler() {
    }

    /**
     * Parses notificationExtras as a JSON object and reads notifyType. It returns "" when parsing
     * yields no object or the key is absent, so callers can compare with equals without a null
     * check.
     */
    private String getNotificationType(NotificationMessage message) {
        JSONObject jsonObject = JSON.parseObject(message.notificationExtras);
        LogUtils.dTag(TAG, "getNotificationType: jsonObject=" + jsonObject);
        String notificationType = jsonObject == null ? null : (String) jsonObject.get("notifyType");
        LogUtils.wTag(TAG, "getNotificationType: notifyType=" + notificationType);
        return notificationType == null ? "" : notificationType;
    }

    /**
     * Copies the requester fields of ADDRESS_REQUEST extras, or the responder fields of
     * NEW_ADDRESS extras, onto an AddressBookEntity owned by the cached uid. isMarkAsAdded only
     * affects ADDRESS_REQUEST, while NEW_ADDRESS is always ADDED. Any other type yields an entity
     * whose fields are all null except owner.
     */
    public AddressBookEntity convertToAddressBookEntity(
            NotificationMessage message,
            String notificationType,
            boolean isMarkAsAdded) {
        String uid = null;
        String name = null;
        String headUrl = null;
        String color = null;
        String idoId = null;
        String addressBookState = null;
        if (notificationType.equals("ADDRESS_REQUEST")) {
            NotificationAddressRequestEntity notificationEntity = JSON.parseObject(
                    message.notificationExtras, NotificationAddressRequestEntity.class);
            uid = notificationEntity.reqUid;
            name = notificationEntity.reqName;
            headUrl = notificationEntity.reqHeadUrl;
            color = notificationEntity.reqUserColor;
            idoId = notificationEntity.idoId;
            addressBookState = isMarkAsAdded ? "ADDED" : "NOT_ADDED";
        } else if (notificationType.equals("NEW_ADDRESS")) {
            NotificationNewAddressEntity notificationEntity = JSON.parseObject(
                    message.notificationExtras, NotificationNewAddressEntity.class);
            uid = notificationEntity.respUid;
            name = notificationEntity.respName;
            headUrl = notificationEntity.respHeadUrl;
            color = notificationEntity.respUserColor;
            idoId = notificationEntity.idoId;
            addressBookState = "ADDED";
        }
        AddressBookEntity addressBookEntity = new AddressBookEntity();
        addressBookEntity.uid = uid;
        addressBookEntity.name = name;
        addressBookEntity.headUrl = headUrl;
        addressBookEntity.color = color;
        addressBookEntity.idoId = idoId;
        addressBookEntity.state = addressBookState;
        addressBookEntity.owner = CacheManager.getInstance().getUid();
        return addressBookEntity;
    }

    /**
     * Dispatches a tapped notification by its type. NEW_SHARE and SHARED_VERTEX_UPDATE share one
     * display screen. Any other type, including the empty string from getNotificationType, does
     * nothing.
     */
    public void handleNotifyMessageOpened(Context context, NotificationMessage message) {
        String notificationType = getNotificationType(message);
        if (notificationType.equals("ADDRESS_REQUEST")) {
            goToAddressBookAddAck(message);
        } else if (notificationType.equals("NEW_ADDRESS")) {
            goToAddressBookDetail(message, notificationType);
        } else if (notificationType.equals("REMOVE_SHARE")) {
            goToNotificationDetail(message);
        } else if (notificationType.equals("NEW_SHARE")
                || notificationType.equals("SHARED_VERTEX_UPDATE")) {
            goToEvtaTiaDisplay();
        }
    }

    private void goToEvtaTiaDisplay() {
        // Opens the display route with a fixed category value; nothing from the message is passed
        // along.
        ARouter.getInstance().build("/edge/valid/display")
                .withSerializable("data_edge_valid_display_category",
                        "edge_valid_display_category_share_by_foreign")
                .navigation();
    }

    private String getVertexName(String msg) {
        String vertexName = "null";
        String patternString = "(?<=" + "\u3010" + ")[^\\s\u3010\u3011]+(?=" + "\u3011" + ")";
        Pattern pattern = Pattern.compile(patternString);
        Matcher m = pattern.matcher(msg);
        while (m.find()) {
            Log.i(TAG, "getVertexName: msg=" + msg
                    + " m.start()=" + m.start()
                    + " m.end()=" + m.end()
                    + " m.group()=" + m.group());
            vertexName = m.group();
        }
        return vertexName;
    }

    private void goToNotificationDetail(NotificationMessage message) {
        NotificationRemoveShareEntity notificationEntity = JSON.parseObject(
                message.notificationExtras, NotificationRemoveShareEntity.class);
        // The extras carry items as a JSON array string; it is parsed into itemList here before
        // the detail entity is built from it.
        notificationEntity.itemList = JSON.parseArray(notificationEntity.items, String.class);
        // The vertex name is taken from the visible notification text, not from the extras.
        String vertexName = getVertexName(message.notificationContent);
        NotificationDetailEntity notificationDetailEntity = new NotificationDetailEntity(
                notificationEntity.itemList, notificationEntity.notifyType,
                notificationEntity.ownerName, vertexName,
                notificationEntity.removeTime);
        // Like the address-book routes below, the detail screen receives the push msgId and a true
        // read flag.
        ARouter.getInstance().build("/mine/notification/detail")
                .withSerializable("data_notification_detail_entity",
                        notificationDetailEntity)
                .withSerializable("data_notification_push_id", message.msgId)
                .withSerializable("data_need_read_notification", true)
                .navigation();
    }

    private void goToAddressBookDetail(
            NotificationMessage message, String notificationType) {
        // Passes true, but this path is reached only for NEW_ADDRESS, where the state is ADDED
        // regardless of the flag.
        AddressBookEntity addressBookEntity = convertToAddressBookEntity(
                message, notificationType, true);
        ARouter.getInstance().build("/mine/address/book/detail")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .withSerializable("data_notification_push_id", message.msgId)
                .withSerializable("data_need_read_notification", true)
                .withSerializable("data_notification_type",
                        "NEW_ADDRESS")
                .navigation();
    }

    /**
     * The parsed request entity goes to the ack screen as is, unlike NEW_ADDRESS, which is first
     * converted to an AddressBookEntity.
     */
    private void goToAddressBookAddAck(NotificationMessage message) {
        NotificationAddressRequestEntity notificationAddressRequestEntity = JSON.parseObject(
                message.notificationExtras, NotificationAddressRequestEntity.class);
        ARouter.getInstance().build("/mine/address/book/add/ack")
                .withSerializable("data_notification_address_request_entity",
                        notificationAddressRequestEntity)
                .withSerializable("data_notification_push_id", message.msgId)
                .withSerializable("data_need_read_notification", true)
                .navigation();
    }

    /**
     * The msgId-to-notificationId mapping is stored first, then a list reload is attempted, then
     * an event may be posted. ADDRESS_REQUEST, like any unlisted type, still triggers the reload
     * but posts no event. For the four listed types, NotificationTypeConfig maps the notification
     * type to the event type.
     */
    public void handleNotifyMessageArrived(Context context, NotificationMessage message) {
        String notificationType = getNotificationType(message);
        NotificationEntityHelper.updateNotificationIdMap(message.msgId, message.notificationId);
        tryToLoadMyNotificationList();
        if (notificationType.equals("NEW_ADDRESS")
                || notificationType.equals("NEW_SHARE")
                || notificationType.equals("REMOVE_SHARE")
                || notificationType.equals("SHARED_VERTEX_UPDATE")) {
            postNotificationEvent(NotificationTypeConfig.getNotificationTypeEventType(notificationType));
        }
    }

    /**
     * Only logs the raw event type and the success flag; it changes no state.
     */
    @Override
    public void handle(NotificationEventRawEntity msgEntity, boolean success) {
        LogUtils.vTag(TAG, "handle: eventType=" + msgEntity.context.eventType
                + " isSubscriptionResult=" + success);
    }

    /**
     * The event carries only a target and a type, with no data. It is posted non-sticky, so only
     * subscribers registered at that moment receive it.
     */
    private void postNotificationEvent(int eventType) {
        Log.i(TAG, "postNotificationEvent: eventType=" + eventType);
        Event event = new NotificationEvent();
        event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
        event.type = eventType;
        EventBus.getDefault().post(event);
    }

    /**
     * Starts a reload only when none is in flight and a uid is cached. The request body carries
     * the cached notification version.
     */
    private void tryToLoadMyNotificationList() {
        String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationList: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadMyNotificationList: 00 mIsMyNotificationListLoading=" + mIsMyNotificationListLoading);
        if (!mIsMyNotificationListLoading && !StringUtils.isBlank(uidFromCache)) {
            Log.i(TAG, "tryToLoadMyNotificationList: 11 mIsMyNotificationListLoading=" + mIsMyNotificationListLoading);
            // Set before the asynchronous call, so a push that arrives before the response skips
            // the reload instead of starting a second one.
            mIsMyNotificationListLoading = true;
            long version = CacheManager.getInstance().getNotificationVersion();
            loadMyNotificationListAsync(version);
        }
    }

    private void loadMyNotificationListAsync(long version) {
        IncrementalGetNotificationListRequestBody requestBody = new IncrementalGetNotificationListRequestBody();
        requestBody.version = version;
        DataCenter dataCenter = DataCenter.getInstance();
        dataCenter.fetchFromRemote(NotificationUrls.URL_GET_NOTIFICATION_LIST_BASE, requestBody, new CommonDataFetchCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>> responseEntity) {
                Log.d(TAG, "loadMyNotificationList onDataSuccess code=" + responseEntity.code);
                // The flag is cleared before the chained loads start. The unread-count and share
                // loads run only after a successful list fetch, never after a failure.
                mIsMyNotificationListLoading = false;
                tryToLoadMyNotificationUnreadCount();
                tryToLoadMyNotificationListAboutShare();
                // Only a non-empty updated list is forwarded; an empty one still runs the chained
                // loads above.
                if (ObjectUtils.isNotEmpty(responseEntity.data.entity.updated)) {
                    postNotificationRecordListLoadResponseEvent(responseEntity.data.entity.updated);
                }
            }

            @Override
            public void onDataFailure(ErrorInfo errInfo) {
                Log.d(TAG, "loadMyNotificationList onDataFailure ==" + errInfo);
                // On failure only the flag is cleared, so the next push can retry; onFinish just
                // logs.
                mIsMyNotificationListLoading = false;
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "loadMyNotificationList onFinish == onRefresh");
            }
        });
    }

    /**
     * Same guard as the list reload, using its own flag and the same cached version.
     */
    private void tryToLoadMyNotificationUnreadCount() {
        String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationUnreadCount: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadMyNotificationUnreadCount: 00 mIsMyNotificationUnreadCountLoading=" + mIsMyNotificationUnreadCountLoading);
        if (!mIsMyNotificationUnreadCountLoading && !StringUtils.isBlank(uidFromCache)) {
            Log.i(TAG, "tryToLoadMyNotificationUnreadCount: 11 mIsMyNotificationUnreadCountLoading=" + mIsMyNotificationUnreadCountLoading);
            mIsMyNotificationUnreadCountLoading = true;
            long version = CacheManager.getInstance().getNotificationVersion();
            loadMyNotificationUnreadCountAsync(version);
        }
    }

    private void loadMyNotificationUnreadCountAsync(long version) {
        Log.i(TAG, "loadMyNotificationUnreadCount: version=" + version
                + " mMyNotificationUnreadCountVersion=" + mMyNotificationUnreadCountVersion);
        // Fetches only when the cached version has advanced. With 5 recorded, a cached 5 clears
        // the flag without a request, while a cached 6 records 6 and fetches. The version is
        // recorded before the fetch, so that version is not fetched again even if this fetch
        // fails.
        if (version > mMyNotificationUnreadCountVersion) {
            mMyNotificationUnreadCountVersion = version;
            getNewNotificationCountAsync(new GetNewNotificationCountCallback() {
                @Override
                public void onComplete(boolean success) {
                    // Cleared whether or not the count fetch succeeded.
                    mIsMyNotificationUnreadCountLoading = false;
                }
            });
        } else {
            mIsMyNotificationUnreadCountLoading = false;
        }
    }

    /**
     * Same guard again. The flag is cleared in the callback, which runs after the Realm query
     * whether or not it succeeded.
     */
    private void tryToLoadMyNotificationListAboutShare() {
        String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationListAboutShare: uidFromCache=" + uidFromCache);
        Log.i(TAG, "tryToLoadMyNotificationListAboutShare: 00 mIsMyNotificationListAboutShareLoading=" + mIsMyNotificationListAboutShareLoading);
        if (!mIsMyNotificationListAboutShareLoading && !StringUtils.isBlank(uidFromCache)) {
            Log.i(TAG, "tryToLoadMyNotificationListAboutShare: 11 mIsMyNotificationListAboutShareLoading=" + mIsMyNotificationListAboutShareLoading);
            mIsMyNotificationListAboutShareLoading = true;
            loadMyNotificationListAboutShareAsync(new LoadMyNotificationListAboutShareCallback() {
                @Override
                public void onComplete(boolean success) {
                    mIsMyNotificationListAboutShareLoading = false;
                }
            });
        }
    }

    /**
     * A sticky post keeps the latest share list for subscribers that register later. The list
     * travels as a JSON string in data, and the target and type are given as raw numbers.
     */
    private void postNotificationRecordAboutShareLoadResponseEvent(List<NotificationEntity> list) {
        Log.i(TAG, "postNotificationRecordAboutShareLoadResponseEvent: list.size()=" + list.size());
        Event event = new NotificationRecordEvent();
        event.target = 168192;
        event.type = 167970;
        event.data = JSON.toJSONString(list);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Receives one call per share-list load, with the success flag of the Realm query.
     */
    public interface LoadMyNotificationListAboutShareCallback {
        void onComplete(boolean success);
    }

    /**
     * Queries Realm asynchronously for notifications owned by the cached uid whose type is in the
     * share type list; that list is copied into a new ArrayList before being passed.
     */
    private void loadMyNotificationListAboutShareAsync(
            LoadMyNotificationListAboutShareCallback callback) {
        RealmNotificationEntity realmNotificationEntity = new RealmNotificationEntity();
        realmNotificationEntity.realmSet$owner(CacheManager.getInstance().getUid());
        List<String> typeList = new ArrayList<String>(NotificationTypeConstants.NOTIFICATION_TYPE_LIST_SHARE);
        // first page, unbounded page size: load all share notifications at once
        NotificationRealmManager.getInstance().findAllAsync(
                realmNotificationEntity, typeList, false, false,
                1, Integer.MAX_VALUE,
                new NotificationRealmManager.FindAllCallback() {
                    @Override
                    public void onFindAll(boolean success, List<NotificationEntity> list) {
                        LogUtils.iTag(TAG, "loadMyNotificationListAboutShareAsync"
                                + " onFindAll: success=" + success
                                + " list=" + list);
                        // On failure no event is posted, but the callback still runs so the
                        // caller's loading flag is released.
                        if (success) {
                            postNotificationRecordAboutShareLoadResponseEvent(list);
                        }
                        if (callback != null) {
                            callback.onComplete(success);
                        }
                    }
                });
    }
}
