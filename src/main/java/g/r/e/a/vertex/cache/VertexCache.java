/*
 * Keeps vertices in a two-level map: the outer key comes from VertexHelper.resolveOrgKey or from
 * the caller, and the inner key is the vertex id. The map is a static field, so every instance
 * shares it. put resolves the key and calls putEntity, which stores a vertex only when forced or
 * when needsUpdate finds the cached copy missing, flagged or older, and then tells RelationCache;
 * remove works the other way round. getVertexMap creates each inner map on first use, so lookups
 * never get a null map.
 */
package g.r.e.a.vertex.cache;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VertexCache {

    public static volatile VertexCache instance = null;


    /**
     * The outer map is concurrent. The per-key inner maps are synchronized ArrayMaps created on demand.
     */
    public static final Map<String, Map<String, PureVertexEntity>> cache = new ConcurrentHashMap<>();


    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance
     * without taking the lock.
     */
    public static VertexCache getInstance() {
        if (instance == null) {
            synchronized (VertexCache.class) {
                if (instance == null) {
                    instance = new VertexCache();
                }
            }
        }
        return instance;
    }


    /**
     * Answers true unless a cached copy exists, has no delete-test flag and has a version at least
     * serverVersion. For example, cached version 5 against server 5 gives false, and against
     * server 6 gives true.
     */
    public boolean needsUpdate(String idKey, String vertexId, long serverVersion) {
        // 没有缓存过, 需要更新
        boolean needsUpdate = true;
        // 检查顶点是否已经缓存
        Map<String, PureVertexEntity> vertexMap = getVertexMap(idKey);
        if (vertexMap.containsKey(vertexId)) {

            PureVertexEntity cachedVertex = getVertexMap(idKey).get(vertexId);

            // 缓存的版本不比服务端旧时无需更新 (以服务端的版本号为准)
            if (cachedVertex != null && !VertexHelper.hasDeleteTestFlagPure(cachedVertex)
                    && serverVersion <= cachedVertex.version) {
                needsUpdate = false;
            }
        }
        return needsUpdate;
    }


    public void remove(PureVertexEntity entity) {
        if (entity != null) {
            String idKey = VertexHelper.resolveOrgKey(entity);
            String removeId = entity.id;

            Map<String, PureVertexEntity> vertexMap = getVertexMap(idKey);
            PureVertexEntity removeVal = null;
            if (vertexMap.containsKey(removeId)) {
                removeVal = vertexMap.remove(removeId);
                cache.put(idKey, vertexMap);
            }
            // Only an entity that was actually removed goes to addRelations. putEntity does the
            // opposite and calls removeRelations. Despite their names, RelationCache.addRelations
            // drops the entity's links and removeRelations registers them.
            if (removeVal != null) {
                RelationCache.getInstance().addRelations(removeVal);
            }
        }
    }


    public PureVertexEntity getEntity(String idKey, String vertexId) {
        return getVertexMap(idKey).get(vertexId);
    }


    /**
     * Reads without a lock first; on a miss it re-reads under the outer map's lock, so two threads
     * can't install different inner maps for the same key.
     */
    public final Map<String, PureVertexEntity> getVertexMap(String idKey) {
        Map<String, PureVertexEntity> vertexMap = cache.get(idKey);
        if (vertexMap == null) {
            synchronized (cache) {
                vertexMap = cache.get(idKey);
                if (vertexMap == null) {
                    // ArrayMap itself is not thread-safe, hence the synchronized wrapper.
                    vertexMap = Collections.synchronizedMap(new ArrayMap<String, PureVertexEntity>());
                    cache.put(idKey, vertexMap);
                }
            }
        }
        return vertexMap;
    }


    public void put(PureVertexEntity vertex) {
        if (vertex != null) {
            String idKey = VertexHelper.resolveOrgKey(vertex);
            putEntity(idKey, vertex, false);
        }
    }


    /**
     * forceUpdate skips the version check; value must be non-null, since its id is read first.
     */
    public void putEntity(String idKey, PureVertexEntity value, boolean forceUpdate) {
        boolean needUpdate = forceUpdate || needsUpdate(idKey, value.id, value.version);
        // 判断是否需要更新
        if (needUpdate) {
            Map<String, PureVertexEntity> vertexMap = getVertexMap(idKey);
            vertexMap.put(value.id, value);
            cache.put(idKey, vertexMap);

            RelationCache.getInstance().removeRelations(value);
        }
    }
}
