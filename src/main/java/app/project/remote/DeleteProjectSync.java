/*
 * Deletes a project both locally and on the server. handleSuccess removes the local group at once,
 * using the request body's id and owner, without a request and without calling the callback.
 * handleFailure sends the body as an HTTP DELETE and routes the reply into onRemoteResponse. On
 * code 200 it deletes the same local group, then passes the response to the listener. Errors
 * become an ErrorInfo for the callback.
 */
package app.project.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.DeleteProjectRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class DeleteProjectSync extends PureGroupSync{
    public static final String TAG27 = "e";

    public static volatile DeleteProjectSync instance = null;

    public DeleteProjectSync() {
        super();
    }

    public static DeleteProjectSync getInstance() {
        if (DeleteProjectSync.instance == null) {
            synchronized (DeleteProjectSync.class) {
                if (DeleteProjectSync.instance == null) {
                    DeleteProjectSync.instance = new DeleteProjectSync();
                }
            }
        }
        return DeleteProjectSync.instance;
    }

    /**
     * 同步删除本地缓存的项目信息
     */
    @Override
    public void handleSuccess(final String url, final Object body, final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        // Bodies of any other type are ignored and nothing is deleted.
        if(body instanceof DeleteProjectRequestBody){
            DeleteProjectRequestBody deleteProjectRequestBody = (DeleteProjectRequestBody) body;
            this.deleteGroup(deleteProjectRequestBody.id, deleteProjectRequestBody.owner);
        }
    }

    /**
     * 删除项目远程
     */
    @Override
    public void handleFailure(final String url, final Object body, final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        // The body travels under the single key body, the same shape the add and clean-quit
        // requests use.
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("body", body);

        CommonServiceModel.getInstance().delete(url, requestParams, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>() {
            @Override
            public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> data) {
                final CommonResponse<CommonResponseBody<PureGroupEntity>> commonResponse = data;
                DeleteProjectSync.this.onRemoteResponse(url, body, commonResponse, callback);
            }

            @Override
            public void onError(final com.lzy.okgo.model.Response errorResponse) {
                // The exception is only printed; the caller learns of the failure through
                // handleError, with the response's code and message.
                if (errorResponse.getException() != null) {
                    errorResponse.getException().printStackTrace();
                }
                final ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(errorResponse.code());
                errorInfo.setErrorMessage(errorResponse.message());
                // callback must be non-null, since it is used here and in onFinish without a
                // check.
                callback.handleError(errorInfo);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    @Override
    public void onRemoteResponse(final String url, final Object body, final CommonResponse<CommonResponseBody<PureGroupEntity>> commonResponse, final BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> listener) {
        // A non-200 reply leaves local data unchanged but is still delivered to the listener.
        if (commonResponse.code == 200 && body instanceof DeleteProjectRequestBody) {
            final DeleteProjectRequestBody deleteProjectRequestBody = (DeleteProjectRequestBody) body;
            this.deleteGroup(deleteProjectRequestBody.id, deleteProjectRequestBody.owner);
        }
        // With a null listener the reply is dropped after any local deletion.
        if (listener != null) {
            listener.onSuccess2(commonResponse);
        }
    }
}
