package app.vertex.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;

import net.rentarex.callback.ResponseCallback;
import net.rentarex.error.RequestError;

// callback for group fetch network request
public class GroupFetchCallback extends ResponseCallback {

    /**
     * groupId is whatever fetchRemote passed in; GroupVersionFetcher passes the request url.
     */
    public final GroupVersionFetcher fetcher;
    public final String groupId;
    public final Object requestBody;
    public final BaseCallback callback;

    public GroupFetchCallback(GroupVersionFetcher fetcher, String groupId, Object requestBody, BaseCallback callback) {
        this.fetcher = fetcher;
        this.groupId = groupId;
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public void onSuccess2(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        // Responses are assumed to be CommonResponse; another type throws ClassCastException.
        fetcher.handleFetchFromRemoteResponse(groupId, requestBody, callback, commonResponse);
    }

    @Override
    public void onError(RequestError error) {
        String failureLog = "fetchFromRemote: onFailed response=" + error.throwable;
        Throwable throwable = error.throwable;
        if (throwable != null) {
            throwable.printStackTrace();
        }
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(error.getErrorCode());
        errorInfo.setErrorMessage(error.getErrorMessage());
        // Only code and message reach the caller; the throwable is only printed.
        callback.onFailure(errorInfo);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
