/*
 * Applies a project's visibility and syntax-check settings as a singleton subclass of
 * PureGroupSync. handleSuccess writes id, visibility, syntaxCheck and owner to the local group
 * through updateGroup and replies via respond, without logging. The remote path is inherited, so a
 * 200 reply saves the returned group with its owner moved to creator and the current user set as
 * owner.
 */
package app.project.remote;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.GroupRepository;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.project.model.request.UpdateProjectRequestBody;

public class UpdateProjectSync extends PureGroupSync {

  public static final String TAG = "h";
  public static volatile UpdateProjectSync instance;

  public static UpdateProjectSync getInstance() {
    if (instance == null) {
      synchronized (UpdateProjectSync.class) {
        if (instance == null) {
          instance = new UpdateProjectSync();
        }
      }
    }
    return instance;
  }

  @Override
  public void handleSuccess(String url, Object originRequestBody,
      final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
    // Any other body type is ignored, leaving the callback uncalled.
    if (originRequestBody instanceof UpdateProjectRequestBody) {
      final UpdateProjectRequestBody body = (UpdateProjectRequestBody) originRequestBody;
      RealmGroupEntity entity = new RealmGroupEntity();
      entity.realmSet$id(body.id);
      entity.realmSet$visibility(body.visibility);
      entity.realmSet$syntaxCheck(body.syntaxCheck);
      entity.realmSet$owner(body.owner);
      GroupRepository.getInstance().updateGroup(entity, new GroupRepository.UpdateGroupCallback() {
        @Override
        public void onGroupResult(boolean success, PureGroupEntity entity) {
          respond(success, entity, callback);
        }
      });
    }
  }
}
