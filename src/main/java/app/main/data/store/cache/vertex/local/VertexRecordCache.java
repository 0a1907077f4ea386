/*
 * Answers vertex-record list requests from the local RecordRepository and reports through
 * dispatch, which queues a VertexResultTask with RxUtils.runAsync so the callback fires inside
 * that task. fetchFromLocal passes the body's entity ids, owner, org, category and flags to the
 * repository. It reports every successful read, empty or not, with no refresh or forceLoad check.
 * buildQueryCondition builds a where-style string from the same fields, which fetchRemote only
 * logs.
 */
package app.main.data.store.cache.vertex.local;

import android.util.Log;

import app.util.AppUtils;
import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.RecordRepository;
import app.request.BaseRequest;
import app.util2.StringUtils;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.GetVertexRecordListRequestBody;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 顶点记录缓存
 */
public class VertexRecordCache
        extends BaseRequest<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    public static final String TAG = VertexRecordCache.class.getSimpleName();

    public static volatile VertexRecordCache instance;

    public VertexRecordCache() {
    }

    /**
     * Reads vertex records from RecordRepository and reports through dispatch. Only a
     * GetVertexRecordListRequestBody is handled; any other body leaves baseCallback uncalled.
     */
    @Override
    public void fetchFromLocal(final String url, final String requestName, final boolean booleanFromUrl,
                               final Object requestBody, final boolean forceLoad, final BaseCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> baseCallback) {
        final Map<String, Object> params = super.buildParams(booleanFromUrl, requestBody, true, true);
        final String originUrl = super.buildUrl(url, params);
        final String queryCondition = buildQueryCondition(requestBody);

        if (requestBody instanceof GetVertexRecordListRequestBody) {
            GetVertexRecordListRequestBody body = (GetVertexRecordListRequestBody) requestBody;

            // A null entityIdList falls back to a one-element list holding entityId. An empty but
            // non-null list is passed as is, and null is passed when both fields are null.
            List<String> entityIdList = body.entityIdList;
            if (entityIdList == null && body.entityId != null) {
                entityIdList = new ArrayList<>(1);
                entityIdList.add(body.entityId);
            }
            RecordRepository.getInstance().fetchRecords(
                    entityIdList,
                    body.owner,
                    body.org,
                    body.categoryId,
                    body.isUpdate, body.fuzzy,
                    new RecordRepository.FetchCallback() {
                        @Override
                        public void onFetched(boolean success, List<PureVertexRecordEntity> outputs) {
                            // Unlike the notification cache, a successful read is always reported;
                            // a failure sends a null list, which VertexResultTask turns into code
                            // 4000.
                            if (success) {
                                dispatch(VertexRecordCache.this, true, outputs, baseCallback);
                            } else {
                                dispatch(VertexRecordCache.this, false, null, baseCallback);
                            }
                        }
                    });
        }
    }

    /**
     * Only builds the params, URL and condition and logs the condition; no request is sent from
     * here and baseCallback is never invoked.
     */
    @Override
    public void fetchRemote(String url, String requestName, boolean booleanFromUrl, Object requestBody,
                            final BaseCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> baseCallback) {
        Map<String, Object> params = super.buildParams(booleanFromUrl, requestBody, true, true);
        super.buildUrl(url, params);
        String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
    }

    /**
     * Clauses are joined with and. No order or limit is added, and null is returned for other body
     * types or when no field is set. Example: entityId e1, entityIdList a and b, owner o gives
     * entityId = 'e1' and entityId in('a', 'b') and owner = 'o'.
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        StringBuilder sb = new StringBuilder();
        if (requestBody instanceof GetVertexRecordListRequestBody) {
            GetVertexRecordListRequestBody body = (GetVertexRecordListRequestBody) requestBody;

            if (!StringUtils.isEmpty(body.entityId)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("entityId = '")
                        .append(body.entityId)
                        .append("'");
            }

            List<String> entityIdList = body.entityIdList;
            if (AppUtils.CollectionUtils.isNotEmpty(entityIdList)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("entityId in");
                // Ids are quoted and separated by ', ', with (' before the first id and ') after
                // the last.
                for (int i = 0; i < entityIdList.size(); i++) {
                    if (i == 0) {
                        sb.append("('");
                    }
                    sb.append(entityIdList.get(i));
                    if (i != entityIdList.size() - 1) {
                        sb.append("', '");
                    } else {
                        sb.append("') ");
                    }
                }
            }

            if (!StringUtils.isEmpty(body.owner)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("owner = '")
                        .append(body.owner)
                        .append("'");
            }

            if (!StringUtils.isEmpty(body.org)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("org = '")
                        .append(body.org)
                        .append("'");
            }

            if (!StringUtils.isEmpty(body.categoryId)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("categoryId = '")
                        .append(body.categoryId)
                        .append("'");
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Throws NullPointerException for a null cache before queuing; the task delivers the result
     * later through RxUtils.runAsync.
     */
    public static void dispatch(VertexRecordCache cache, boolean success, List<PureVertexRecordEntity> list,
                          BaseCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> baseCallback) {
            Objects.requireNonNull(cache);
            RxUtils.runAsync(new VertexResultTask(cache, success, list, baseCallback));
        }
}
