/*
 * Stores the last applied notification version for each vertex in a process-wide concurrent map,
 * reached through a lazily created singleton. putVersion changes memory only. saveVersion also
 * writes the whole map as JSON under the vertex_share_version key, which LoadShareStateTask reads
 * and writes.
 */
package app.share.cache;

import com.alibaba.fastjson.JSON;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实体分享版本缓存
 */
public class VertexShareVersionCache {
    /**
     * 实体通知版本集
     */
    public static final Map<String, Long> versionMap = new ConcurrentHashMap<>();

    /**
     * volatile is what makes the double-checked creation below publish a fully built instance.
     */
    public static volatile VertexShareVersionCache instance;

    public static VertexShareVersionCache getInstance() {
        if (instance == null) {
            synchronized (VertexShareVersionCache.class) {
                if (instance == null) {
                    instance = new VertexShareVersionCache();
                }
            }
        }
        return instance;
    }

    /**
     * 保存某个关联顶点的最新版本缓存
     */
    public void saveVersion(String vertexId, long version) {
        this.putVersion(vertexId, version);
        String cacheKey = CacheKeyBuilder.build("vertex_share_version");
        // The whole map is rewritten on each save, not only the changed entry.
        FileCache.getInstance().writeCache(cacheKey, JSON.toJSONString(versionMap));
    }

    public void putVersion(String vertexId, long version) {
        // ConcurrentHashMap rejects null keys, so a null vertexId throws NullPointerException.
        versionMap.put(vertexId, version);
    }
}
