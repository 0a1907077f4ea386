/*
 * Process-wide singleton that tracks which groups have been recorded, plus the cache-key rule for
 * those records.
 */
package app.vertex.cache;

import app.cache.disk.CacheKeyBuilder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * group 默认加载的 pure vertex
 *
 */
public class GroupDefaultRecordStore {

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built store;
   * concurrent first calls still create one instance.
   */
  public static volatile GroupDefaultRecordStore instance;
  public final Set<String> loadedGroups;
  /** The same set as {@link #loadedGroups}, under the names other parts use. */
  public final Set<String> loadedGroupIds;
  public final Set<String> recordMap;

  /**
   * All three fields alias one CopyOnWriteArraySet, so an add through any name, as
   * GroupDefaultRecordListener does, shows through all three, and iterating needs no lock.
   */
  public GroupDefaultRecordStore() {
    loadedGroups = new CopyOnWriteArraySet<>();
    loadedGroupIds = loadedGroups;
    recordMap = loadedGroups;
  }

  public static GroupDefaultRecordStore getInstance() {
    if (instance == null) {
      synchronized (GroupDefaultRecordStore.class) {
        if (instance == null) {
          instance = new GroupDefaultRecordStore();
        }
      }
    }
    return instance;
  }

  public static final String TAG = GroupDefaultRecordStore.class.getSimpleName();

  public interface LoadCallback {

    void onLoaded(Map<String, Boolean> loadedMap);
  }

  public interface SaveCallback {

    void onSaved();
  }

  /** Same as {@link #buildCacheKey}. */
  public final String buildKey(final String cacheType, String orgKey) {
    return buildCacheKey(cacheType, orgKey);
  }

  /**
   * Joins the type and then the org key with an underscore before calling CacheKeyBuilder:
   * cacheType "daily" and orgKey "g1" build from "daily_g1".
   */
  public final String buildCacheKey(final String cacheType, String orgKey) {
    return CacheKeyBuilder.build(
        new StringBuilder(cacheType).append('_').append(orgKey).toString()
    );
  }
}
