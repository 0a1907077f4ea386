/*
 * Receives the reply to a group version request and hands every successful reply, whatever its
 * status code, to GroupVersionFetcher.handleFetchFromRemoteResponse along with the request body
 * and the caller's callback. Failures are logged and passed to the callback, and so is the finish
 * signal.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.IncrementalGetGroupVertexListResponseBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;

import net.rentarex.callback.ResponseCallback;

// callback for group fetch network request
public class GroupFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>>> {

    public final GroupVersionFetcher fetcher;
    /**
     * Set from the url argument of GroupVersionFetcher.fetchRemote and handed back to the fetcher
     * under the name groupId.
     */
    public final String groupId;
    /**
     * The request's query condition; the fetcher reads isLoadDeleteGroup from it when it is an
     * IncrementalGetGroupVertexListRequestBody.
     */
    public final Object requestBody;
    public final BaseCallback callback;

    public GroupFetchCallback(GroupVersionFetcher fetcher, String groupId, Object requestBody, BaseCallback callback) {
        this.fetcher = fetcher;
        this.groupId = groupId;
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<IncrementalGetGroupVertexListResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> response) {
        CommonResponse commonResponse = (CommonResponse) response;
        fetcher.handleFetchFromRemoteResponse(groupId, requestBody, callback, commonResponse);
    }

    /**
     * ResponseCallback turns a failed request into an ErrorInfo (timeouts become 408); code and
     * message reach the caller unchanged.
     */
    @Override
    public void handleError(ErrorInfo error) {
        LogUtils.log(Log.WARN, "GroupFetchCallback", "fetchFromRemote: onFailed code=" + error.getErrorCode());
        // There is no null check here or in onFinish, so the callback must be non-null for
        // failures and completion.
        callback.onFailure(error);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
