/*
 * Synchronises a project's member list between the local group store and the server as a singleton
 * result callback. handleSuccess turns the request's added and removed member ids into member
 * records, applies them locally and replies through a RespondTask. handleFailure sends the request
 * to the url with put. On a 200 reply, onRemoteResponse applies the server's own insert and remove
 * lists locally and lets a SaveMemberCallback forward the reply only after the repository reports
 * back; any other reply is forwarded straight away.
 */
package app.project.remote;

import android.util.Log;

import app.cache.disk.CacheManager;
import app.net.callback.BaseResultCallback;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.util2.CollectionUtils;
import app.vertex.sync2.GroupRepository;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.UpdateProjectMemberListRequestBody;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import com.lzy.okgo.model.Response;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateProjectMemberListSync
    extends BaseResultCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> {

  public static final String TAG = "i";
  public static volatile UpdateProjectMemberListSync instance;

  /**
   * Double-checked lazy creation; the volatile field lets other threads see a fully built
   * instance.
   */
  public static UpdateProjectMemberListSync getInstance() {
    if (instance == null) {
      synchronized (UpdateProjectMemberListSync.class) {
        if (instance == null) {
          instance = new UpdateProjectMemberListSync();
        }
      }
    }
    return instance;
  }

  @Override
  public void handleSuccess(String url, Object originRequestBody,
      final SimpleCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> callback) {
    // Bodies of any other type are ignored and the callback is never called.
    if (originRequestBody instanceof UpdateProjectMemberListRequestBody) {
      final UpdateProjectMemberListRequestBody body =
          (UpdateProjectMemberListRequestBody) originRequestBody;
      // Only id and owner are set on the group entity, and both member lists are built against
      // body.id, so each record belongs to this group.
      RealmGroupEntity entity = new RealmGroupEntity();
      entity.realmSet$id(body.id);
      entity.realmSet$owner(body.owner);
      List<RealmGroupMemberEntity> inserts =
          CollectionUtils.toRealmGroupMembers(body.id, body.addMemberIds);
      List<RealmGroupMemberEntity> deletes =
          CollectionUtils.toRealmGroupMembers(body.id, body.removeMemberIds);
      GroupRepository.getInstance().updateGroupMembers(entity, inserts, deletes,
          new GroupRepository.UpdateGroupCallback() {
            @Override
            public void onGroupResult(boolean success, PureGroupEntity entity) {
              LogUtils.log(Log.INFO, TAG,
                  "updateToLocal onUpdate: entity=" + entity);
              // The reply is built in a RespondTask run by RxUtils.runAsync, giving code 200 with
              // the updated entity or code 4000 with no data.
              RxUtils.runAsync(new RespondTask(UpdateProjectMemberListSync.this, success, entity,
                  callback));
            }
          });
    }
  }

  @Override
  public void handleFailure(final String url, final Object body,
      final SimpleCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> callback) {
    HashMap<String, Object> params = new HashMap<>();
    // As in PureGroupSync, the body goes under the key "body" and is sent with put and the flag
    // true.
    params.put("body", body);
    CommonServiceModel.getInstance().put(url, params, true, new ResponseCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>>() {
      @Override
      public void onSuccess2(CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>> response) {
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

  private void onRemoteResponse(String url, Object originRequest,
      final CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>> originResponse,
      final BaseCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> callback) {
    if (originResponse.code == 200) {
      UpdateProjectMemberListResponseEntity entity = originResponse.data.entity;
      RealmGroupEntity realmEntity = new RealmGroupEntity();
      realmEntity.realmSet$id(entity.id);
      // Owner is set to the current user id from CacheManager rather than taken from the reply.
      realmEntity.realmSet$owner(CacheManager.getInstance().getUid());
      List<PureGroupMemberEntity> members = entity.inserts;
      // Capacity is preset to the member count, and each server member is copied into a record
      // with the same eight values; for example, inserts [a, null] give [record of a, null].
      List<RealmGroupMemberEntity> inserts = new ArrayList<>(members.size());
      // null members are kept as null entries
      for (PureGroupMemberEntity member : members) {
        inserts.add(member != null
            ? new RealmGroupMemberEntity(member.groupId, member.memberId, member.role,
                member.memberName, member.headUrl, member.color, member.idoId, member.joinTime)
            : null);
      }
      List<RealmGroupMemberEntity> deletes =
          CollectionUtils.toRealmGroupMembers(entity.id, entity.removes);
      // The callback is handed to SaveMemberCallback so it fires only after the local update
      // reports back, and the return keeps it from being called a second time below.
      GroupRepository.getInstance().updateGroupMembers(realmEntity, inserts, deletes,
          new SaveMemberCallback(UpdateProjectMemberListSync.this, callback, originResponse));
      return;
    }
    // A non-200 reply skips local changes and is forwarded directly.
    if (callback != null) {
      callback.onSuccess(originResponse);
    }
  }
}
