/*
 * Lazily created singleton that owns the MapCallback contract, which VertexUpdateMapCacheListener
 * uses to deliver loaded version maps.
 */
package app.vertex.cache;

import java.util.Map;

public class VertexUpdateMapStore {

  /**
   * Volatile with double-checked locking in getInstance, so concurrent first calls share one
   * instance.
   */
  public static volatile VertexUpdateMapStore instance;

  public static final String TAG = VertexUpdateMapStore.class.getSimpleName();

  public static VertexUpdateMapStore getInstance() {
    if (instance == null) {
      synchronized (VertexUpdateMapStore.class) {
        if (instance == null) {
          instance = new VertexUpdateMapStore();
        }
      }
    }
    return instance;
  }

  public interface MapCallback {

    void onMapLoaded(Map<String, Long> versionMap);
  }
}
