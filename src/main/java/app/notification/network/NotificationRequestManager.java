/*
 * Builds and sends the notification network requests: list fetches and single or batch
 * acknowledgements. A lazily created singleton is the entry point. List requests go through
 * DataManager, either as an incremental fetch by version with no cache or as a paged record fetch
 * with cache. Acknowledgements wrap a request body under the key "body" in a map and post it
 * through CommonServiceModel. The caller supplies the callback that receives each result.
 */
package app.notification.network;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.data.center.notification.model.request.PostNotificationBatchAckRequestBody;
import com.selvotra.data.center.record.notification.model.request.GetNotificationRecordListRequestBody;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.BaseCallback;
import app.notification.store.NotificationApi;
import app.notification.store.NotificationTypeGroups;
import app.notification.store.NotificationUrls;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationRequestManager {

    /**
     * The double-checked locking below needs this field to be volatile, so that another thread
     * never sees a partly constructed instance.
     */
    public static volatile NotificationRequestManager instance;

    public static NotificationRequestManager getInstance() {
        if (instance == null) {
            synchronized (NotificationRequestManager.class) {
                if (instance == null) {
                    instance = new NotificationRequestManager();
                }
            }
        }
        return instance;
    }
    /**
     * Only one branch's arguments matter: the incremental branch uses just version and ignores
     * page and pageSize, and the paged branch ignores version. The callback is cast to
     * BaseCallback in both branches, so a callback of any other type throws ClassCastException.
     */
    public void requestNotificationList(boolean incremental, long version, int page, int pageSize, ResponseCallback callback) {
        if (incremental) {
            IncrementalGetNotificationListRequestBody requestBody =
                    new IncrementalGetNotificationListRequestBody();
            requestBody.version = version;
            DataManager.getInstance().requestNoCache(NotificationUrls.incrementPath, requestBody, (BaseCallback) callback);
        } else {
            GetNotificationRecordListRequestBody body = new GetNotificationRecordListRequestBody();
            body.uid = CacheManager.getInstance().getUid();
            // Copies the address type group into a new list so that the request body does not
            // share the stored collection.
            body.typeList = new ArrayList<>(NotificationTypeGroups.addressTypes);
            body.pageNo = page;
            body.pageSize = pageSize;
            DataManager.getInstance().requestWithCache(NotificationApi.recordListPath, body, (BaseCallback) callback);
        }
    }

    public <T>  void postNotificationAck(String ack, String type, String pushId, ResponseCallback<T> callback) {
        HashMap<String, Object> param = new HashMap<>();
        PostNotificationAckRequestBody requestBody = new PostNotificationAckRequestBody();
        requestBody.ack = ack;
        requestBody.type = type;
        requestBody.pushId = pushId;
        param.put("body", requestBody);
        CommonServiceModel.getInstance().post(NotificationUrls.ackPath, param, true, callback);
    }

    public <T>  void postNotificationBatchAck(List<PostNotificationAckRequestBody> requestBodies,
                                              ResponseCallback<T> callback) {
        HashMap<String, Object> param = new HashMap<>();
        PostNotificationBatchAckRequestBody requestBody = new PostNotificationBatchAckRequestBody();
        requestBody.acks = requestBodies;
        param.put("body", requestBody);
        CommonServiceModel.getInstance().post(NotificationUrls.batchAckPath, param, true, callback);
    }
}
