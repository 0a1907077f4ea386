/*
 * Singleton handler for fetching one group by id. fetchRemote builds parameters, logs the query
 * condition and issues a GET, whose reply is processed by GroupFetchHandler. The local fetch is
 * overridden with an empty body, so a call that BaseRequest sends down the cache path produces no
 * callback.
 */
package app.group;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.request.GetGroupRequestBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util2.StringUtils;

import java.util.Map;

public class GroupRepository extends BaseRequest<CommonResponse<CommonResponseBody<PureGroupEntity>>> {
    public static final String TAG20 = "f";
    public static volatile GroupRepository instance = null;

    /**
     * Double-checked locking on the volatile field keeps creation to a single instance.
     */
    public static GroupRepository getInstance() {
        if (null == instance) {
            synchronized (GroupRepository.class) {
                if (null == instance) {
                    instance = new GroupRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetchRemote(String resolveRouteKey, String resolveName, boolean isNeedToken, Object body, BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        // When a token is required it is written into the body. The body becomes a JSON string
        // under the key body, and id is not among the excluded names.
        Map map = buildParams(isNeedToken, body, true, false);
        String url = buildUrl(resolveRouteKey, map);
        String queryCondition = buildQueryCondition(body);
        // The query condition is only logged here; it is null when the body carries no id.
        LogUtils.log(Log.WARN, TAG20, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        CommonServiceModel.getInstance().get(resolveRouteKey, map, true, new GroupFetchHandler(this, resolveRouteKey, callback));
    }

    @Override
    public void fetchFromLocal(String resolveRouteKey, String resolveName, boolean isNeedToken, Object body, boolean doNotFetchRemote, BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    }

    /**
     * Only an id can add a clause, giving for example id = '42'. With one possible clause, the and
     * separator is never added. Returns null otherwise, so BaseRequest.buildKey falls back to the
     * bare route key.
     */
    @Override
    public String buildQueryCondition(Object payload) {
        StringBuilder condition = new StringBuilder();
        if (payload instanceof GetGroupRequestBody) {
            GetGroupRequestBody bodyRequest = (GetGroupRequestBody) payload;
            if (!StringUtils.isEmpty(bodyRequest.id)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("id = '").append(bodyRequest.id).append("'");
            }
        }
        return condition.length() > 0 ? condition.toString() : null;
    }

    /**
     * Empty marker type; DeleteCallback and InsertCallback cast it back to ResponseHolder.
     */
    public interface ResponseListener {

    }
}
