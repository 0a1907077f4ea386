/*
 * Singleton that reads and writes one JSON map of version numbers, keyed by strings, in FileCache.
 * loadVersionMap reads synchronously and saveVersionMap writes asynchronously. Both derive their
 * key from the same literal, so the two must stay in step for a save to be seen by the next load.
 */
package app.vertex.cache;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupVertexVersionStore {

  public static volatile GroupVertexVersionStore instance;

  public static GroupVertexVersionStore getInstance() {
    if (instance == null) {
      synchronized (GroupVertexVersionStore.class) {
        if (instance == null) {
          instance = new GroupVertexVersionStore();
        }
      }
    }
    return instance;
  }

  public static final String TAG = GroupVertexVersionStore.class.getSimpleName();

  /**
   * Blocks on the file read; a null parse result becomes an empty ConcurrentHashMap, so callers
   * never get null.
   */
  public Map<String, Long> loadVersionMap() {
    String cacheKey = CacheKeyBuilder.build("group_vertex_version_map");
    String rawJson = FileCache.getInstance().readCache(cacheKey);

    Map<String, Long> versionMap = JSON.parseObject(rawJson,
        new TypeReference<Map<String, Long>>() {
        });
    if (versionMap == null) {
      versionMap = new ConcurrentHashMap<>();
    }

    return versionMap;
  }

  /**
   * The callback fires only from FileCache's success path, and it may be null.
   */
  public void saveVersionMap(Map<String, Long> versionMap, VersionMapSaveCallback callback) {
    String cacheKey = CacheKeyBuilder.build("group_vertex_version_map");
    FileCache.getInstance().writeCacheAsync(cacheKey, versionMap, new FileCache.SuccessCallback() {
      @Override
      public void onSuccess() {
        if (callback != null) {
          callback.onSaved();
        }
      }
    });
  }

  public interface VersionMapLoadCallback {

    void onMapLoaded(Map<String, Long> versionMap);
  }

  public interface VersionMapSaveCallback {

    void onSaved();
  }
}
