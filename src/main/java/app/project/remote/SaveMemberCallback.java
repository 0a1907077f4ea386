/*
 * A repository callback that, once a member update finishes, logs the resulting group and forwards
 * to the caller the server reply it was built with.
 */
package app.project.remote;

import android.util.Log;

import app.net.errors.BaseCallback;
import app.vertex.sync2.GroupRepository;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;

public class SaveMemberCallback implements GroupRepository.UpdateGroupCallback {

  public final BaseCallback callback;
  public final CommonResponse response;

  public SaveMemberCallback(UpdateProjectMemberListSync updateProjectMemberListSync,
      BaseCallback callback, CommonResponse response) {
    this.callback = callback;
    this.response = response;
  }

  @Override
  public void onGroupResult(boolean success, PureGroupEntity entity) {
    LogUtils.log(Log.INFO, UpdateProjectMemberListSync.TAG,
        "savePureGroupEntity onUpdate: entity=" + entity);
    // The stored reply is passed on whatever the success flag says, so a failed local write still
    // reaches the caller as the server's response.
    if (callback != null) {
      callback.onSuccess(response);
    }
  }
}
