/*
 * Lazily created singleton that sends notification requests either to the remote service or to the
 * local record store through the shared data layer. getNotificationList picks the source from its
 * isNetwork flag: the remote path asks for changes since a version number, while the local path
 * pages through stored records for the cached user id, limited to the normal notification types.
 * Marking one notification read goes through postNotificationAck with the ack value "NONE", and
 * marking all read goes through postNotificationBatchAck. Both ack paths wrap their body under the
 * "body" key of a parameter map and post it through CommonServiceModel.
 */
package com.selvotra.user.module.center.notification.model;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.data.center.notification.model.request.PostNotificationBatchAckRequestBody;
import com.selvotra.data.center.notification.utils.NotificationRecordUrls;
import com.selvotra.data.center.notification.utils.NotificationTypeConstants;
import com.selvotra.data.center.notification.utils.NotificationUrls;
import com.selvotra.data.center.record.notification.model.request.GetNotificationRecordListRequestBody;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCenterServiceModel {
    private static final String TAG = NotificationCenterServiceModel.class.getSimpleName();

    private static volatile NotificationCenterServiceModel SInstance;

    public static NotificationCenterServiceModel getInstance() {
        if (SInstance == null) {
            synchronized (NotificationCenterServiceModel.class) {
                if (SInstance == null) {
                    SInstance = new NotificationCenterServiceModel();
                }
            }
        }
        return SInstance;
    }

    private NotificationCenterServiceModel() {
    }

    /**
     * On the network path only version is sent, so pageNo and pageSize matter only for the local
     * path. Both paths cast the callback to DataFetchCallback, which throws if the caller's
     * HttpCallback does not implement it.
     */
    public <T> void getNotificationList(boolean isNetwork, boolean isIncrement, long version, int pageNo, int pageSize, HttpCallback<T> callback) {
        if (isNetwork) {
            IncrementalGetNotificationListRequestBody requestBody = new IncrementalGetNotificationListRequestBody();
            requestBody.version = version;
            DataCenter.getInstance().fetchFromRemote(NotificationUrls.URL_GET_NOTIFICATION_LIST_BASE, requestBody, (DataFetchCallback) callback);
        } else {
            GetNotificationRecordListRequestBody requestBody = new GetNotificationRecordListRequestBody();
            // The uid comes from TokenManager's cache; the local query is scoped to that user.
            requestBody.uid = TokenManager.getInstance().loadUidFromCache();
            // A new ArrayList is built from the constant list, so later changes to the request
            // body leave the shared constant untouched.
            requestBody.typeList = new ArrayList<>(NotificationTypeConstants.NOTIFICATION_TYPE_LIST_NORMAL);

            requestBody.pageNo = pageNo;
            requestBody.pageSize = pageSize;
            DataCenter.getInstance().fetchFromLocal(NotificationRecordUrls.URL_GET_NOTIFICATION_RECORD_LIST_BASE, requestBody, (DataFetchCallback) callback);
        }
    }

    /**
     * The parameter order here is type then pushId, while postNotificationAck takes ack, type,
     * pushId. For example, readNotificationSingle("X", "42", cb) posts ack "NONE", type "X" and
     * pushId "42".
     */
    public <T> void readNotificationSingle(String type, String pushId, HttpCallback<T> callback) {
        postNotificationAck("NONE", type, pushId, callback);
    }

    public <T> void readNotificationAll(List<PostNotificationAckRequestBody> list, HttpCallback<T> callback) {
        postNotificationBatchAck(list, callback);
    }

    /**
     * Sends the whole list in one request as the acks field of a
     * PostNotificationBatchAckRequestBody.
     */
    public <T> void postNotificationBatchAck(List<PostNotificationAckRequestBody> list, HttpCallback<T> callback) {
        Map<String, Object> requestParamMap = new HashMap<>();

        PostNotificationBatchAckRequestBody requestBody = new PostNotificationBatchAckRequestBody();
        requestBody.acks = list;
        // The request body goes under the "body" key of the map passed to postRequest; the
        // single-ack method below uses the same key.
        requestParamMap.put("body", requestBody);

        String urlWithBaseForUsage = NotificationUrls.URL_POST_NOTIFICATION_BATCH_ACK_BASE;

        CommonServiceModel.getInstance().postRequest(urlWithBaseForUsage, requestParamMap, true, callback);
    }

    public <T> void postNotificationAck(String ack, String type, String pushId, HttpCallback<T> callback) {
        Map<String, Object> requestParamMap = new HashMap<>();

        PostNotificationAckRequestBody requestBody = new PostNotificationAckRequestBody();
        requestBody.ack = ack;
        requestBody.type = type;
        requestBody.pushId = pushId;
        requestParamMap.put("body", requestBody);

        String urlWithBaseForUsage = NotificationUrls.URL_POST_NOTIFICATION_ACK_BASE;

        CommonServiceModel.getInstance().postRequest(urlWithBaseForUsage, requestParamMap, true, callback);
    }
}
