/*
 * A Step that turns a local repository result into a reply for a SimpleCallback, run by
 * UpdateProjectMemberListSync after a member update.
 */
package app.project.remote;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

public class RespondTask extends Step<Void> {

  public final boolean success;
  public final PureGroupEntity entity;
  public final SimpleCallback callback;

  public RespondTask(UpdateProjectMemberListSync updateProjectMemberListSync, boolean success,
      PureGroupEntity entity, SimpleCallback callback) {
    this.success = success;
    this.entity = entity;
    this.callback = callback;
  }

  @Override
  public void execute() {
    CommonResponse<CommonResponseBody<PureGroupEntity>> respond = new CommonResponse<>();
    // Success yields code 200 with the entity in data.entity; failure yields code 4000 with no
    // data, yet both go through callback.onSuccess.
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
}
