/*
 * Keeps one lazily created instance that reads a stored view mode for a token from the disk cache.
 * It also declares the empty listener types that other callbacks cast back to concrete
 * CacheManager classes.
 */
package app.cache;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import app.util2.IndexUtils;

public class EdgeConfig {
    public static volatile EdgeConfig instance = null;

    /**
     * Uses double-checked locking on the volatile field, so concurrent first calls create only one
     * instance.
     */
    public static EdgeConfig getInstance() {
        if (null == instance) {
            synchronized (EdgeConfig.class) {
                if (null == instance) {
                    instance = new EdgeConfig();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "e";

    public interface ModeListener {
    }

    public interface SuccessListener {
    }

    /**
     * Builds the text token, underscore, key before passing it to CacheKeyBuilder; for example,
     * token abc and key edge_view_mode give abc_edge_view_mode.
     */
    public final String buildKey(String key, String token) {
        return CacheKeyBuilder.build(new StringBuilder(token).append('_').append(key).toString());
    }

    public int getViewMode(String token) {
        String key = buildKey("edge_view_mode", token);
        String value = FileCache.getInstance().readCache(key);
        return IndexUtils.toInt(value);
    }

}
