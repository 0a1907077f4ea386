/*
 * Logs at VERBOSE level (2), under HomeActivity.TAG, that a group record save to the cache
 * succeeded. The message includes the activity's mOrg as read at the moment the callback fires.
 */
package app.home.listener;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.util.text.StringHelper;

public class VertexListLoadSuccessCallback implements CacheManager.SaveGroupRecordedCallback{
  public final HomeActivity activity;
  public VertexListLoadSuccessCallback(HomeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onSuccess() {
    LogUtils.log(2, HomeActivity.TAG,
        StringHelper.newStringBuilderOf("handleLoadVertexRecordListSuccess: saveGroupDefaultVertexRecordLoadedToCacheAsync mOrg=")
            .append(activity.mOrg).toString());
  }
}
