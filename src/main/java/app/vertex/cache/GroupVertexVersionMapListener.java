/*
 * Asynchronous counterpart to GroupVertexVersionStore.loadVersionMap: it parses the stored JSON
 * into a map of keys to Long versions and passes it to the optional VersionMapLoadCallback.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupVertexVersionMapListener implements FileCache.LoadCallback {

  public final GroupVertexVersionStore.VersionMapLoadCallback callback;

  public GroupVertexVersionMapListener(GroupVertexVersionStore store,
                                       GroupVertexVersionStore.VersionMapLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onLoaded(String storedContent) {
    Map<String, Long> versionMap = JSON.parseObject(storedContent,
        new TypeReference<Map<String, Long>>() {
        });
    // A null parse result is replaced by an empty ConcurrentHashMap, so receivers need no null
    // check.
    if (versionMap == null) {
      versionMap = new ConcurrentHashMap<>();
    }
    if (callback != null) {
      callback.onMapLoaded(versionMap);
    }
  }
}
