/*
 * Answers command list requests from the local store: fetchFromLocal builds params and URL through
 * BaseRequest, logs a query condition, and passes the body's owner and limit to
 * CommandQueries.getListAsync. Both query outcomes go to postResult, which schedules a
 * CommandListCallback through RxUtils.runAsync to build the response and call back. fetchRemote
 * builds the same params, URL and condition and logs the condition.
 */
package app.command.query;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.request.GetCommandListRequestBody;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.vertex.sync2.CommandQueries;

import java.util.List;
import java.util.Map;

public class CommandListFetcher extends BaseRequest<CommonResponse<CommonResponseBody<CommandEntity>>> {

    public static final String TAG16 = "a";

    public volatile static CommandListFetcher instance;

    public static CommandListFetcher getInstance() {
        if (null == instance) {
            synchronized (CommandListFetcher.class) {
                if (null == instance) {
                    instance = new CommandListFetcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetchFromLocal(String api, String folder, boolean hasToken, Object request, boolean replaceWithRemote, final BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> rawCallback) {
        Map<String, Object> bodyParams = buildParams(hasToken, request, true, true);
        api = buildUrl(api, bodyParams);

        // The condition is only logged; the store query takes owner and limit straight from the
        // body.
        String condition = buildQueryCondition(request);
        LogUtils.log( Log.WARN, TAG16, "fetchFromLocal: queryCondition=[ " + condition + " ]");

        // A request of any other type runs no query, so rawCallback is never called.
        if(request instanceof GetCommandListRequestBody) {
            GetCommandListRequestBody body = (GetCommandListRequestBody) request;
            CommandQueries queries = CommandQueries.getInstance();
            queries.getListAsync(body.owner, body.limit, new CommandQueries.FetchCallback() {

                // A successful query passes its list on as the response body.
                @Override
                public void onSuccess(List<CommandEntity> list) {
                    CommandListFetcher.postResult(CommandListFetcher.this, true, list, rawCallback);
                }

                // Failure still forwards the list, but CommandListCallback drops it and reports
                // code 4000.
                @Override
                public void onFailure(List<CommandEntity> list) {
                    CommandListFetcher.postResult(CommandListFetcher.this, false, list, rawCallback);
                }

            });
        }
    }

    /**
     * Wraps the flag, list and callback in a CommandListCallback and runs it through
     * RxUtils.runAsync, so the response is built inside that step.
     */
    public static void postResult(CommandListFetcher fetcher, boolean success, List<CommandEntity> list, BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> rawCallback) {
        RxUtils.runAsync(new CommandListCallback(fetcher, success, list, rawCallback));
    }

    @Override
    public void fetchRemote(String folderName, String methodName, boolean hasToken, Object request, BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        Map<String, Object> bodyParams = buildParams(hasToken, request, true, true);
        String api = buildUrl(folderName, bodyParams);

        String condition = buildQueryCondition(request);
        LogUtils.log( Log.WARN, TAG16, "fetchFromRemote: queryCondition=[ " + condition + " ]" );
    }



    /**
     * Joins present clauses with " and ": owner "u1" with limit 20 gives owner = 'u1' and limit =
     * '20'; a request of another type, or an empty owner with limit 0, gives null.
     */
    @Override
    public String buildQueryCondition(Object request) {
        StringBuilder buffer = new StringBuilder();
        if(request instanceof GetCommandListRequestBody) {
            GetCommandListRequestBody body = (GetCommandListRequestBody) request;
            if(!StringUtils.isEmpty(body.owner)) {
                if(buffer.length() > 0) {
                    buffer.append(" and ");
                }
                buffer.append("owner = '").append(body.owner).append("'");
            }
            // Only a positive limit is added; zero or negative leaves it out.
            if(body.limit > 0) {
                if(buffer.length() > 0) {
                    buffer.append(" and ");
                }
                buffer.append("limit = '").append(body.limit).append("'");
            }
        }
        // An empty buffer gives null rather than an empty string.
        String condition = buffer.length() > 0 ? buffer.toString() : null;
        return condition;
    }
}
