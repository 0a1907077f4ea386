/*
 * Handles quitting a project as a singleton variant of PureGroupSync whose local effect is
 * deleting the group rather than saving it. handleSuccess deletes the group named in the request
 * body and answers at once. handleFailure posts the body to the url, and on a 200 reply
 * onRemoteResponse deletes the same group locally before forwarding the reply.
 */
package app.project.remote;

import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.QuitProjectRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import com.lzy.okgo.model.Response;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class QuitProjectSync extends PureGroupSync {

  public static final String TAG = "g";
  public static volatile QuitProjectSync instance;

  /**
   * Lazily creates the shared instance with double-checked locking; the volatile field makes the
   * fully built object visible to other threads once assigned.
   */
  public static QuitProjectSync getInstance() {
    if (instance == null) {
      synchronized (QuitProjectSync.class) {
        if (instance == null) {
          instance = new QuitProjectSync();
        }
      }
    }
    return instance;
  }

  @Override
  public void handleSuccess(String url, Object originRequestBody,
      SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // The local delete is started and the callback is then told of success, as the remote path
    // tells it after its delete.
    if (originRequestBody instanceof QuitProjectRequestBody) {
      QuitProjectRequestBody body = (QuitProjectRequestBody) originRequestBody;
      deleteGroup(body.id, body.owner);
      // The reply carries code 200 and a body whose entity is null.
      respond(true, null, callback);
    }
  }

  @Override
  public void handleFailure(final String url, final Object body,
      final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("body", body);
    // Unlike the base class, which uses put, this path sends the request with post.
    CommonServiceModel.getInstance().post(url, params, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>() {
      @Override
      public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> response) {
        onRemoteResponse(url, body, response, callback);
      }

      @Override
      public void onError(Response errorResponse) {
        Throwable tr = errorResponse.getException();
        if (tr != null) {
          tr.printStackTrace();
        }
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorResponse.code());
        errorInfo.setErrorMessage(errorResponse.message());
        callback.onError(errorInfo);
      }

      @Override
      public void onFinish() {
        callback.onFinish();
      }
    });
  }

  @Override
  public void onRemoteResponse(String url, Object originRequest,
      CommonResponse<CommonResponseBody<PureGroupEntity>> originResponse,
      BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // The group to delete comes from the original request's id and owner, not from the server
    // reply; a non-200 code leaves local data untouched but is still forwarded to the callback.
    if (originResponse.code == 200) {
      if (originRequest instanceof QuitProjectRequestBody) {
        QuitProjectRequestBody body = (QuitProjectRequestBody) originRequest;
        deleteGroup(body.id, body.owner);
      }
    }
    if (callback != null) {
      callback.onSuccess(originResponse);
    }
  }
}
