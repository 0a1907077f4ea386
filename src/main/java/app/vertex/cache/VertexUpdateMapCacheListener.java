/*
 * FileCache load callback that parses stored JSON into a map of string keys to Long values for a
 * VertexUpdateMapStore.MapCallback.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VertexUpdateMapCacheListener implements FileCache.LoadCallback {

  public final VertexUpdateMapStore.MapCallback callback;

  public VertexUpdateMapCacheListener(VertexUpdateMapStore store, VertexUpdateMapStore.MapCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onLoaded(String value) {
    Map<String, Long> m = JSON.parseObject(value, new TypeReference<Map<String, Long>>() {
    });
    // A null parse result becomes an empty ConcurrentHashMap, so the callback never receives null.
    if (m == null) {
      m = new ConcurrentHashMap<>();
    }
    final Map<String, Long> updateMap = m;
    if (callback != null) {
      callback.onMapLoaded(updateMap);
    }
  }
}
