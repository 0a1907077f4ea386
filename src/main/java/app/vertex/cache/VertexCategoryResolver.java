/*
 * Singleton that decides which vertex category a request URL belongs to and builds cache keys.
 */
package app.vertex.cache;

import app.cache.disk.CacheKeyBuilder;

/**
 * 顶点信息 Version Map，获取、保存的管理器
 *
 */
public class VertexCategoryResolver {

  public static volatile VertexCategoryResolver instance;

  public static final String TAG = VertexCategoryResolver.class.getSimpleName();

  public static VertexCategoryResolver getInstance() {
    if (instance == null) {
      synchronized (VertexCategoryResolver.class) {
        if (instance == null) {
          instance = new VertexCategoryResolver();
        }
      }
    }
    return instance;
  }

  /**
   * Puts the key first and the prefix second, the reverse of GroupDefaultRecordStore: prefix "own"
   * with key "g1" builds from "g1_own".
   */
  public final String buildCacheKey(final String cacheKeyPrefix, String key) {
    return CacheKeyBuilder.build(new StringBuilder(key).append('_').append(cacheKeyPrefix).toString());
  }

  /** Same as {@link #buildCacheKey}. */
  public final String buildKey(final String cacheKeyPrefix, String key) {
    return buildCacheKey(cacheKeyPrefix, key);
  }

  /**
   * Only URLs containing incrementForeignData, such as VertexApiUrls.INCREMENT_FOREIGN_DATA, map
   * to the foreign category; the owner and group URLs fall to own. url must be non-null.
   */
  public String resolveCategory(String url) {
    if (url.contains("incrementForeignData")) {
      return "vertex_category_foreign";
    }
    return "vertex_category_own";
  }

  public interface CategoryCallback {

    void onCategoryResolved(long version);
  }

  public interface CategoryListCallback {

    void onSuccess();
  }
}
