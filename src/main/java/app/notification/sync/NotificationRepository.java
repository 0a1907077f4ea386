/*
 * Request class for incremental notification lists. fetchRemote builds the parameters and URL,
 * logs the version filter from buildQueryCondition and makes sure the NotificationServiceModel
 * singleton exists. It then posts through CommonServiceModel with a RemoteFetchCallback, which
 * stores the reply locally before answering the caller. fetchFromLocal builds parameters the same
 * way and logs the filter. getInstance lazily creates one shared repository.
 */
package app.notification.sync;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.notification.remote.NotificationServiceModel;
import app.request.BaseRequest;

import java.util.Map;

/**
 * Repository responsible for fetching notifications from local and remote sources.
 */
public class NotificationRepository extends
        BaseRequest<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>>> {
    public static final String TAG24 = "g";

    public static volatile NotificationRepository instance = null;

    /**
     * Double-checked locking on the class; because instance is volatile, a thread that reads it as
     * non-null sees a fully constructed object.
     */
    public static NotificationRepository getInstance() {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository();
                }
            }
        }

        return instance;
    }

    @Override
    public void fetchFromLocal(
            final String api, final String cacheKey,
            final boolean usePost, final Object request,
            final boolean forceRefresh,
            final BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>>> callback) {

        // Differs from fetchRemote's parameters only in the third flag, which is true here and
        // false there.
        final Map<String, Object> params = buildParams(usePost, request, true, true);
        buildUrl(api, params);

        String queryCondition = buildQueryCondition(request);
        LogUtils.log(Log.WARN, TAG24, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        if (request instanceof IncrementalGetNotificationListRequestBody) {
            IncrementalGetNotificationListRequestBody req = (IncrementalGetNotificationListRequestBody) request;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchRemote(final String api, final String cacheKey,
                                final boolean usePost, final Object request,
                                final BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>>> callback) {
        final Map<String, Object> params = buildParams(usePost, request, false, true);
        buildUrl(api, params);

        String queryCondition = buildQueryCondition(request);
        LogUtils.log(Log.WARN, TAG24, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        // make sure the notification service model exists
        if (NotificationServiceModel.instance == null) {
            synchronized (NotificationServiceModel.class) {
                if (NotificationServiceModel.instance == null) {
                    NotificationServiceModel.instance = new NotificationServiceModel();
                }
            }
        }
        // This callback carries the caller's callback and this repository through the removal,
        // save and version steps before the caller gets onSuccess or fail.
        RemoteFetchCallback remoteCallback = new RemoteFetchCallback(this, api, callback);
        CommonServiceModel.getInstance().post(api, params, true, remoteCallback);
    }

    @Override
    public String buildQueryCondition(Object request) {
        StringBuilder builder = new StringBuilder();
        // Only IncrementalGetNotificationListRequestBody yields a filter; any other request type,
        // or null, ends with null.
        if (request instanceof IncrementalGetNotificationListRequestBody) {
            IncrementalGetNotificationListRequestBody req = (IncrementalGetNotificationListRequestBody) request;

            long version = req.version;
            // A negative version adds no clause: version -1 returns null, while version 5 returns
            // version = '5'.
            if (version >= 0) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }

                builder.append("version = ");
                builder.append("'").append(version).append("'");
            }
        }

        // Null rather than an empty string marks the absence of a filter; here the result is only
        // logged.
        return builder.length() > 0 ? builder.toString() : null;
    }

    /**
     * Method-less marker types. FetchSuccessTask and SaveUpdatedTask implement them so they can be
     * passed down the save chain, and SaveUpdatedTask casts its FetchCallback back to
     * FetchSuccessTask to run it.
     */
    public interface FetchCallback {
    }

    public interface UpdateCallback {
    }
}
