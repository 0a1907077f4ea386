/*
 * Logs a verbose message under HomeActivity.TAG when a save to the cache reports success. The
 * activity passed to the constructor is not kept.
 */
package app.home.listener;

import android.util.Log;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;

public class FavoriteAddSuccessCallback implements CacheManager.SaveGroupRecordedCallback {
  public FavoriteAddSuccessCallback(HomeActivity homeActivity) {
  }

  @Override
  public void onSuccess() {
    LogUtils.log(Log.VERBOSE, HomeActivity.TAG,
            "handleAddFavoriteVertexSuccess: saveGroupDefaultVertexRecordLoadedToCacheAsync 00==");
  }
}
