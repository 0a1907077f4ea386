/*
 * Fetches incremental group changes from the server and publishes group deletions to the rest of
 * the app. fetchRemote posts parameters built from the request body and hands the reply to
 * RemoteFetchCallback, which drives the sync. When the sync finishes, SyncResultHandler calls
 * postDeletedEvent, which first answers the caller and then broadcasts the deleted ids and
 * entities as a sticky EventBus event. buildQueryCondition only describes the request for logging.
 */
package app.group;

import android.util.Log;
import app.event.TargetInfo;
import app.group.legacy.LegacyGroupEntity;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util.AppUtils;
import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.group.model.entity.GroupDeleteResponseEntity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PureGroupCache extends BaseRequest<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>>> {

    /**
     * Log tag shared by the sync callbacks in this package.
     */
    public static final String TAG = "n";
    public static volatile PureGroupCache INSTANCE;

    /**
     * The caller's callback receives the raw response first, independently of the event. The event
     * goes out only when both lists are non-empty, so a sync with no deletions, where entityList
     * is null, posts nothing.
     */
    public static void postDeletedEvent(PureGroupCache cache, List idList, List entityList, CommonResponse response, BaseCallback callback) {
        Objects.requireNonNull(cache);
        if (callback != null) {
            callback.onSuccess2(response);
        }

        if (AppUtils.CollectionUtils.isNotEmpty(idList) && AppUtils.CollectionUtils.isNotEmpty(entityList)) {
            GroupDeleteResponseEntity entity = new GroupDeleteResponseEntity();
            entity.idList = idList;
            entity.entityList = entityList;

            LogUtils.log(Log.DEBUG, TAG, "postVertexDeletedEvent: groupDeleteResponseEntity=" + entity);
            // The payload travels as a fastjson string in the data field of a LegacyGroupEntity,
            // under fixed target and type codes.
            TargetInfo targetInfo = new LegacyGroupEntity();
            targetInfo.target = 127232;
            targetInfo.type = 126979;
            targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(entity);
            // Sticky, so EventBus keeps this as the latest event of its class and also delivers it
            // to subscribers that register later.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(targetInfo);
        }
    }

    /**
     * Uses the same double-checked locking as GroupListCache.getInstance and relies on the
     * volatile INSTANCE.
     */
    public static PureGroupCache getInstance() {
        if (INSTANCE == null) {
            synchronized (PureGroupCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PureGroupCache();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void fetchFromLocal(String url, String key, final boolean paramsFlag, final Object requestBody, boolean localFlag, BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>>> callback) {
    }

    /**
     * The request is posted through CommonServiceModel. All response handling, including every
     * call to callback, happens in RemoteFetchCallback, which also receives the URL as its request
     * key.
     */
    @Override
    public void fetchRemote(String url, String key, final boolean paramsFlag, final Object requestBody, BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>>> callback) {
        Map params = buildParams(paramsFlag, requestBody, false, true);

        buildUrl(url, params);

        LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + buildQueryCondition(requestBody) + " ]");

        CommonServiceModel.getInstance().post(url, params, true, new RemoteFetchCallback(this, url, callback));
    }

    /**
     * Yields, for example, "version = '5'" for version 5. A negative version, or any other body
     * type, gives null.
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        StringBuilder sb = new StringBuilder();
        if (requestBody instanceof CommonIncrementalRequestBody) {
            CommonIncrementalRequestBody incrementalRequestBody = (CommonIncrementalRequestBody) requestBody;

            if (incrementalRequestBody.version >= 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("version");
                sb.append(" = '");
                sb.append(incrementalRequestBody.version);
                sb.append("'");
            }
        }

        if (sb.length() > 0) {
            return sb.toString();
        }
        return null;
    }

    /**
     * A marker with no methods. GroupExpungeCallback casts it to SyncResultHandler.
     */
    public interface SyncCallback {
    }
}
