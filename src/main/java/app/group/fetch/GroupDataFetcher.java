/*
 * Singleton request handler for id-list data, built on BaseRequest. fetchFromLocal answers a
 * GenerateIdListRequestBody query by collecting stored ids in an async Realm transaction, using
 * IdSyncHelper's task classes, and then returns them through respond. fetchRemote sends a GET
 * through CommonServiceModel, and RemoteFetchCallback stores and delivers the reply. The
 * RemoteSaveCallback set as the callback's listener then writes a cache entry keyed by URL and
 * condition. buildQueryCondition builds the condition text used for logging and for that key.
 */
package app.group.fetch;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.rxutil.RxUtils;
import app.util.text.StringHelper;
import app.vertex.sync2.ChildSaveErrorCallback;
import app.vertex.sync2.IdCollectTask;
import app.vertex.sync2.IdSyncHelper;
import app.vertex.sync2.IdFetchSuccessCallback;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GroupDataFetcher extends BaseRequest<CommonResponse<CommonResponseBody<String>>> {
    public static final String TAG23 = "a";

    public static volatile GroupDataFetcher instance;

    /**
     * Static counterpart of fetchRemote for callers that already hold the URL and params. The
     * listener is attached before the request is sent, and it receives the raw queryCondition
     * rather than a built condition.
     */
    public static void requestRemote(GroupDataFetcher fetcher, String url, String key, String queryCondition,
            Object body, Map params, BaseCallback callback) {
        Objects.requireNonNull(fetcher);
        callback.listener = new RemoteSaveCallback(fetcher, url, queryCondition);
        CommonServiceModel.getInstance().get(url, params, false, new RemoteFetchCallback(fetcher, callback));
    }

    /**
     * Delivery is handed to a RespondTask scheduled through RxUtils.runAsync. With success false,
     * the callback receives code 4000 and no data.
     */
    public static void respond(GroupDataFetcher fetcher, boolean success, List list, BaseCallback callback) {
        Objects.requireNonNull(fetcher);
        RxUtils.runAsync(new RespondTask(fetcher, success, list, callback));
    }

    public static GroupDataFetcher getInstance() {
        if (instance == null) {
            synchronized (GroupDataFetcher.class) {
                if (instance == null) {
                    instance = new GroupDataFetcher();
                }
            }
        }

        return instance;
    }

    @Override
    public void fetchFromLocal(
            String url,
            String key,
            boolean refresh,
            Object queryCondition,
            boolean withoutBusinessData,
            BaseCallback<CommonResponse<CommonResponseBody<String>>> callback
    ) {
        Map params = this.buildParams(refresh, queryCondition, true, true);
        this.buildUrl(url, params);
        // The key parameter is overwritten with the condition text. For example, a
        // GenerateIdListRequestBody with count 20 gives "count = '20'".
        key = this.buildQueryCondition(queryCondition);

        LogUtils.log(Log.WARN, TAG23, StringHelper.newBuilderThree("fetchFromLocal: queryCondition=[ ", key, " ]"));
        // Only GenerateIdListRequestBody queries are served here. For any other type, the method
        // returns after logging without calling the callback.
        if (queryCondition instanceof GenerateIdListRequestBody) {
            IdSyncHelper helper = IdSyncHelper.getInstance();
            IdSyncHelper.FetchCallback fetchCallback = new IdSyncHelper.FetchCallback() {
                @Override
                public void onFetched(boolean success, List<String> ids) {
                    // The locally stored ids (null on failure) answer the request.
                    respond(GroupDataFetcher.this, success, ids, callback);
                }
            };
            Objects.requireNonNull(helper);
            // The start time and the Realm instance go to both the success and the error
            // callbacks, along with the same fetchCallback. idList is shared between IdCollectTask
            // and the success callback.
            long startNanoTime = System.nanoTime();
            Realm runner = Realm.getDefaultInstance();
            ArrayList idList = new ArrayList();
            runner.executeTransactionAsync(
                    new IdCollectTask(helper, idList),
                    new IdFetchSuccessCallback(helper, startNanoTime, runner, fetchCallback, idList),
                    new ChildSaveErrorCallback(helper, startNanoTime, runner, fetchCallback)
            );
        }
    }

    @Override
    public void fetchRemote(String url, String key, boolean refresh, Object queryCondition, BaseCallback<CommonResponse<CommonResponseBody<String>>> callback) {
        Map params = this.buildParams(refresh, queryCondition, true, true);
        this.buildUrl(url, params);
        key = this.buildQueryCondition(queryCondition);
        LogUtils.log(Log.WARN, TAG23, StringHelper.newBuilderThree("fetchFromRemote: queryCondition=[ ", key, " ]"));
        // The listener is attached before the GET is issued and receives the built condition, not
        // the raw query object.
        callback.listener = new RemoteSaveCallback(this, url, key);
        CommonServiceModel.getInstance().get(url, params, false, new RemoteFetchCallback(this, callback));
    }

    @Override
    public String buildQueryCondition(Object queryCondition) {
        StringBuilder conditionBuilder = new StringBuilder();
        if (queryCondition instanceof GenerateIdListRequestBody) {
            GenerateIdListRequestBody generateIdListRequestBody = (GenerateIdListRequestBody) queryCondition;
            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }

            conditionBuilder.append("count = '");
            conditionBuilder.append(generateIdListRequestBody.count);
            conditionBuilder.append("'");
        }

        // Returns null rather than an empty string when the query is not a
        // GenerateIdListRequestBody. For example, a null query gives null.
        return conditionBuilder.length() > 0 ? conditionBuilder.toString() : null;
    }
}
