/*
 * Keeps the local group store in step with project requests. handleSuccess applies an add-project
 * request body directly to the local repository and answers the callback with a reply built in
 * respond. handleFailure sends the body to the given url with put and hands the server reply to
 * onRemoteResponse, which saves a returned group through saveGroupLocally and then forwards the
 * reply. Subclasses override these hooks for other request types and reuse respond, deleteGroup
 * and saveGroupLocally.
 */
package app.project.remote;

import app.vertex.sync2.EntityConverter;
import android.util.Log;

import app.cache.disk.CacheManager;
import app.net.callback.BaseResultCallback;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.util2.CollectionUtils;
import app.vertex.sync2.GroupRepository;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.AddProjectRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import com.lzy.okgo.model.Response;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class PureGroupSync
    extends BaseResultCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> {

  public static final String TAG = "f";

  @Override
  public void handleSuccess(String url, Object originRequestBody,
      SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // Only an AddProjectRequestBody is handled; for any other body type the method returns without
    // calling the callback.
    if (originRequestBody instanceof AddProjectRequestBody) {
      final AddProjectRequestBody body = (AddProjectRequestBody) originRequestBody;
      // The entity carries the six fields copied in toRealmGroupEntity, and the success flag and
      // entity the repository reports go unchanged to respond.
      final RealmGroupEntity entity = toRealmGroupEntity(body);
      GroupRepository.getInstance().fetchGroup(entity, new GroupRepository.GetGroupCallback() {
        @Override
        public void onGroupFetched(boolean success, PureGroupEntity entity) {
          LogUtils.log(Log.INFO, TAG,
              "updateToLocal onInsert: entity=" + entity);
          respond(success, entity, callback);
        }
      });
    }
  }

  @Override
  public void handleFailure(final String url, final Object body,
      final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // The request body is sent wrapped in a map under the key "body", with the flag true passed to
    // the service's put call.
    HashMap<String, Object> params = new HashMap<>();
    params.put("body", body);
    CommonServiceModel.getInstance().put(url, params, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>() {
      @Override
      public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> response) {
        onRemoteResponse(url, body, response, callback);
      }

      @Override
      public void onError(Response errorResponse) {
        // A failed call reaches callback.onError as an ErrorInfo holding the HTTP code and message
        // of the response; onFinish is forwarded on its own.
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

  /**
   * Builds the reply inside a Step run by RxUtils.runAsync. A failure still goes through
   * callback.onSuccess, only with code 4000 and no data, so the receiver must check the code; on
   * success the entity sits in data.entity with code 200.
   */
  public void respond(final boolean success, final PureGroupEntity entity,
      final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    RxUtils.runAsync(new Step<Void>() {
      @Override
      public void execute() {
        CommonResponse<CommonResponseBody<PureGroupEntity>> respond = new CommonResponse<>();
        if (success) {
          CommonResponseBody<PureGroupEntity> body = new CommonResponseBody<>();
          body.entity = entity;
          respond.data = body;
          respond.code = 200;
        } else {
          respond.code = 4000;
        }
        callback.onSuccess(respond);
      }
    });
  }

  /**
   * The id is wrapped in a one-element list for the repository's batch delete, and the result is
   * only logged, so callers learn nothing of success or failure.
   */
  public void deleteGroup(String groupId, String owner) {
    List<String> groupIds = new ArrayList<>(Arrays.asList(groupId));
    GroupRepository.getInstance().deleteGroupsAsync(groupIds, owner, false, -1,
        new GroupRepository.DeleteGroupsCallback() {
          @Override
          public void onGroupsResult(boolean success, List<PureGroupEntity> entityList) {
            LogUtils.log(Log.INFO, TAG,
                "deletePureGroupEntity onDelete: list=" + entityList);
          }
        });
  }

  public RealmGroupEntity toRealmGroupEntity(AddProjectRequestBody body) {
    RealmGroupEntity entity = new RealmGroupEntity();
    entity.realmSet$id(body.id);
    entity.realmSet$name(body.name);
    entity.realmSet$data(body.data);
    entity.realmSet$visibility(body.visibility);
    entity.realmSet$syntaxCheck(body.syntaxCheck);
    entity.realmSet$owner(body.owner);
    return entity;
  }

  public void onRemoteResponse(String url, Object originRequest,
      CommonResponse<CommonResponseBody<PureGroupEntity>> originResponse,
      BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // Only code 200 triggers the local save, which reads data.entity; the reply goes to a non-null
    // callback whatever its code, without waiting for the insert callback.
    if (originResponse.code == 200) {
      PureGroupEntity entity = originResponse.data.entity;
      saveGroupLocally(entity);
    }
    if (callback != null) {
      callback.onSuccess(originResponse);
    }
  }

  public void saveGroupLocally(PureGroupEntity entity) {
    // The server's owner is kept as creator before owner is overwritten with the current user id
    // from CacheManager; swapping these two lines would store the local user as creator too.
    entity.creator = entity.owner;
    entity.owner = CacheManager.getInstance().getUid();
    RealmGroupEntity realmEntity = EntityConverter.toRealmGroup(entity);
    List<RealmGroupEntity> realmEntities = new ArrayList<>(Arrays.asList(realmEntity));
    GroupRepository.getInstance().insertGroups(realmEntities,
        new GroupRepository.UpdateGroupsCallback() {
          @Override
          public void onGroupsUpdated(boolean success, List<PureGroupEntity> list) {
            LogUtils.log(Log.INFO, TAG,
                "savePureGroupEntity onInsert: list=" + list);
          }
        });
  }
}
