package app.vertex.daily.cache;

/**
 * Holder of the daily vertex update map reads; the map itself is kept by CacheManager.
 */
public class DailyVertexUpdateCache {

    public static volatile DailyVertexUpdateCache instance;

    public static DailyVertexUpdateCache getInstance() {
        if (instance == null) {
            synchronized (DailyVertexUpdateCache.class) {
                if (instance == null) {
                    instance = new DailyVertexUpdateCache();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the map read from disk (see DailyVertexUpdateCacheCallback).
     */
    public interface Callback {
    }
}
