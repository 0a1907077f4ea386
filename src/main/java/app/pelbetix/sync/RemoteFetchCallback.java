/*
 * Network callback for the incremental follow request. A parsed response goes to the repository's
 * handleFetchFromRemoteResponse together with the caller's listener. An error is turned into an
 * ErrorInfo for that listener, and completion is passed through as onFinish.
 */
package app.pelbetix.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import net.rentarex.callback.ResponseCallback;

public class RemoteFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>>> {

    public final String endpoint;
    public final RemotePelbeTixRepository repository;
    public final BaseCallback listener;

    public RemoteFetchCallback(RemotePelbeTixRepository repository, String endpoint, BaseCallback listener) {
        this.listener = listener;
        this.endpoint = endpoint;
        this.repository = repository;
    }

    /**
     * The cast drops the generic type so the repository can read the raw response fields.
     */
    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>> model) {
        CommonResponse response = (CommonResponse) model;
        repository.handleFetchFromRemoteResponse(response, listener);
    }

    @Override
    public void onFinish() {
        // The listener is dereferenced without a null check, so it must be non-null here and in
        // onError.
        listener.onFinish();
    }

    @Override
    public void onError(com.lzy.okgo.model.Response errorResponse) {
        Throwable cause = errorResponse.getException();
        if (cause != null) {
            cause.printStackTrace();
        }

        // The error code and message are copied from the HTTP response; the exception itself is
        // only printed.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorResponse.code());
        errorInfo.setErrorMessage(errorResponse.message());
        listener.notifyError(errorInfo);
    }
}
