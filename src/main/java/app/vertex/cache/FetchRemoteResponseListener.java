/*
 * FileCache success callback that forwards completion to an optional CategoryListCallback; a null
 * callback turns success into a no-op.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;

public class FetchRemoteResponseListener implements FileCache.SuccessCallback {

  public final VertexCategoryResolver.CategoryListCallback callback;

  public FetchRemoteResponseListener(VertexCategoryResolver owner,
                                     VertexCategoryResolver.CategoryListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    if (callback != null) {
      callback.onSuccess();
    }
  }
}
