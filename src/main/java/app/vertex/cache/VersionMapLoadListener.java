/*
 * FileCache load callback that turns the stored text into a long with NumberUtils.parseLongOrZero
 * and passes it to the optional CategoryCallback.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;
import app.util2.NumberUtils;

public class VersionMapLoadListener implements FileCache.LoadCallback {

  public final VertexCategoryResolver.CategoryCallback callback;

  public VersionMapLoadListener(VertexCategoryResolver owner, VertexCategoryResolver.CategoryCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onLoaded(String value) {
    long version = NumberUtils.parseLongOrZero(value);

    if (callback != null) {
      callback.onCategoryResolved(version);
    }
  }
}
