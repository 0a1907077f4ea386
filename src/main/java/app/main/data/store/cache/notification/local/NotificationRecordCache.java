/*
 * Answers notification-record list requests from the local NotificationRepository. fetchFromLocal
 * reads one page of a user's notifications for a type list, then uses the result, the built query
 * condition and isNeedRefresh to decide whether to answer at all. Every answer goes through
 * dispatch, which queues a NotificationResultTask with RxUtils.runAsync, so the callback fires
 * inside that task and not on the repository callback's stack. buildQueryCondition turns the
 * request body into a where, order and limit string for logging and the refresh check.
 */
package app.main.data.store.cache.notification.local;

import android.util.Log;

import app.util.AppUtils;
import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.NotificationRepository;
import app.request.BaseRequest;
import app.util2.StringUtils;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.record.notification.model.request.GetNotificationRecordListRequestBody;
import com.selvotra.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 通知模块缓存
 */
public class NotificationRecordCache
        extends BaseRequest<CommonResponse<CommonResponseBody<NotificationEntity>>> {

    public static final String TAG = NotificationRecordCache.class.getSimpleName();

    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    public static volatile NotificationRecordCache INSTANCE;
    private Map<String, Long> mCacheTime = new HashMap<>();

    public NotificationRecordCache() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static NotificationRecordCache getInstance() {
        if (INSTANCE == null) {
            synchronized (NotificationRecordCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NotificationRecordCache();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void fetchFromLocal(final String url, final String requestName, final boolean booleanFromUrl,
                               final Object requestBody, final boolean forceLoad, final BaseCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> baseCallback) {
        final Map<String, Object> params = super.buildParams(booleanFromUrl, requestBody, true, true);
        final String originUrl = super.buildUrl(url, params);

        final String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        // Only a GetNotificationRecordListRequestBody is handled; any other body leaves
        // baseCallback uncalled.
        if (requestBody instanceof GetNotificationRecordListRequestBody) {
            GetNotificationRecordListRequestBody body = (GetNotificationRecordListRequestBody) requestBody;
            RealmNotificationEntity query = new RealmNotificationEntity();
            // The repository query matches on owner, which is taken from the body's uid.
            query.realmSet$owner(body.uid);
            NotificationRepository.getInstance().fetchNotifications(query, body.typeList, false,
                    false, body.pageNo, body.pageSize, new NotificationRepository.NotificationListCallback() {
                        @Override
                        public void onResult(boolean success, List<NotificationEntity> object) {
                            if (success) {
                                LogUtils.log(Log.WARN, TAG, "fetchFromLocal: list=" + object.size());
                                boolean flag = isNeedRefresh(url, queryCondition);
                                // For this body type the condition always ends with an order
                                // clause, so it is never empty, and the list is reported when
                                // isNeedRefresh is false or the list has items. Example: an empty
                                // list while a refresh is due is reported only with forceLoad;
                                // otherwise the callback is not called.
                                if ((!StringUtils.isEmpty(queryCondition) && !flag)
                                        || !AppUtils.CollectionUtils.isEmpty(object)) {
                                    dispatch(NotificationRecordCache.this, true, object, baseCallback);
                                } else {
                                    if (forceLoad) {
                                        dispatch(NotificationRecordCache.this, true, object, baseCallback);
                                    }
                                }
                            } else {
                                // A failed read is reported with a null list, which
                                // NotificationResultTask turns into code 4000.
                                dispatch(NotificationRecordCache.this, false, null, baseCallback);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the params, URL and query condition and logs the condition; this method sends no
     * request and does not call baseCallback.
     */
    @Override
    public void fetchRemote(String url, String requestName, boolean booleanFromUrl, Object requestBody,
                            final BaseCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> baseCallback) {
        Map<String, Object> params = super.buildParams(booleanFromUrl, requestBody, false, true);
        super.buildUrl(url, params);

        String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
    }

    /**
     * Returns null for any other body type. Example: id unset, uid u1, types a and b, page 2 of
     * size 20 gives uid = '' or uid = 'null' or uid = 'u1' and ( type = 'a' or type = 'b' ) order
     * by createTime desc limit 20,20, spacing aside.
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        int len;
        StringBuilder sb = new StringBuilder();
        if (requestBody instanceof GetNotificationRecordListRequestBody) {
            GetNotificationRecordListRequestBody body = (GetNotificationRecordListRequestBody) requestBody;

            // -39321 marks an unset id
            if (body.id != -39321L) {
                sb.append("id = ").append(body.id);
            }

            if (!StringUtils.isEmpty(body.uid)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                // uid may be stored as an empty string, 'null' or the actual value
                sb.append("uid = '' or ")
                        .append("uid = 'null' or ")
                        .append("uid = '").append(body.uid).append("'");
            }

            // 消息系统消息type
            List<String> list = body.typeList;
            if (AppUtils.CollectionUtils.isNotEmpty(list)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                // The type values are joined with or and wrapped in one pair of parentheses,
                // opened before the first value and closed after the last.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        sb.append(" ( ");
                    }

                    sb.append("type = '").append(list.get(i)).append("'");
                    if (i != list.size() - 1) {
                        sb.append(" or ");
                    } else {
                        sb.append(" ) ");
                    }
                }
            }

            // order by
            sb.append(" order by createTime desc");

            // Pages are 1-based: the offset is (pageNo - 1) * pageSize, so page 3 of size 10 gives
            // limit 20,10; no limit is added when either value is zero or negative.
            if (body.pageNo > 0 && body.pageSize > 0) {
                len = (body.pageNo - 1) * body.pageSize;
                sb.append(" limit ").append(len).append(",").append(body.pageSize);
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Throws NullPointerException for a null cache before anything is queued; the result reaches
     * baseCallback later, from the queued task.
     */
    public static void dispatch(NotificationRecordCache cache, boolean success, List<NotificationEntity> list,
                                BaseCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> baseCallback) {
        Objects.requireNonNull(cache);
        RxUtils.runAsync(new NotificationResultTask(cache, success, list, baseCallback));
    }
}
