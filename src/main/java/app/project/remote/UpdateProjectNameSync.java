/*
 * Renames a project locally and remotely as a singleton subclass of PureGroupSync. handleSuccess
 * writes the new name to the local group through the repository's updateGroup and replies via
 * respond. The inherited handleFailure sends the request with put, and onRemoteResponse then
 * renames the cached group and stores it through an override of saveGroupLocally that leaves owner
 * and creator as they are.
 */
package app.project.remote;

import app.vertex.sync2.EntityConverter;
import android.util.Log;

import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.util2.CollectionUtils;
import app.vertex.sync2.GroupRepository;
import app.group.cache.PureGroupCache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.project.model.request.UpdateProjectNameRequestBody;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateProjectNameSync extends PureGroupSync {

  public static final String TAG = "l";
  public static volatile UpdateProjectNameSync instance;

  public static UpdateProjectNameSync getInstance() {
    if (instance == null) {
      synchronized (UpdateProjectNameSync.class) {
        if (instance == null) {
          instance = new UpdateProjectNameSync();
        }
      }
    }
    return instance;
  }

  @Override
  public void handleSuccess(String url, Object originRequestBody,
      final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    if (originRequestBody instanceof UpdateProjectNameRequestBody) {
      final UpdateProjectNameRequestBody body =
          (UpdateProjectNameRequestBody) originRequestBody;
      // The entity holds only id, name and owner for the repository update.
      RealmGroupEntity entity = new RealmGroupEntity();
      entity.realmSet$id(body.id);
      entity.realmSet$name(body.name);
      entity.realmSet$owner(body.owner);
      GroupRepository.getInstance().updateGroup(entity, new GroupRepository.UpdateGroupCallback() {
        @Override
        public void onGroupResult(boolean success, PureGroupEntity entity) {
          LogUtils.log(Log.INFO, TAG,
              "savePureGroupEntity onUpdate: entity=" + entity);
          respond(success, entity, callback);
        }
      });
    }
  }

  @Override
  public void onRemoteResponse(String url, Object originRequest,
      CommonResponse<CommonResponseBody<PureGroupEntity>> originResponse,
      BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    if (originResponse.code == 200) {
      if (originRequest instanceof UpdateProjectNameRequestBody) {
        UpdateProjectNameRequestBody body = (UpdateProjectNameRequestBody) originRequest;
        // The group is read from PureGroupCache by the request id and renamed from the request,
        // not from the server reply.
        PureGroupEntity entity = PureGroupCache.getInstance().getPureGroup(body.id);
        entity.name = body.name;
        // One timestamp feeds both fields, so updateTime and version always match; if
        // currentTimeMillis returns 5000, both become 5000.
        long updateTime = System.currentTimeMillis();
        entity.updateTime = updateTime;
        entity.version = updateTime;
        saveGroupLocally(entity);
      }
    }
    // A non-200 reply changes nothing locally but is still forwarded.
    if (callback != null) {
      callback.onSuccess(originResponse);
    }
  }

  @Override
  public void saveGroupLocally(PureGroupEntity entity) {
    // Unlike the base method, creator and owner are not rewritten, so the cached group's own owner
    // is stored as is.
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
