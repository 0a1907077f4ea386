/*
 * Caches vertex wrappers in a static two-level map, keyed first by a caller-given key and then by
 * wrapper id. update and remove both go through getWrapperMap, which creates an empty inner map
 * for an unseen key. update logs and skips a null value, and remove ignores a null entity or an
 * unknown id.
 */
package g.r.e.a.vertex.cache;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VertexWrapperCache {

    public static volatile VertexWrapperCache instance = null;


    public static final String TAG = "f";


    public static final Map<String, Map<String, VertexWrapperEntity>> cache = new ConcurrentHashMap<>();


    /**
     * Double-checked locking over the volatile instance field.
     */
    public static VertexWrapperCache getInstance() {
        if (instance == null) {
            synchronized (VertexWrapperCache.class) {
                if (instance == null) {
                    instance = new VertexWrapperCache();
                }
            }
        }
        return instance;
    }


    public void remove(String idKey, VertexWrapperEntity entity) {
        if (entity != null) {
            String removeId = entity.id;
            Map<String, VertexWrapperEntity> vertexMap = getWrapperMap(idKey);
            if (vertexMap.containsKey(removeId)) {
                vertexMap.remove(removeId);
                cache.put(idKey, vertexMap);
            }
        }
    }


    public final Map<String, VertexWrapperEntity> getWrapperMap(String idKey) {
        Map<String, VertexWrapperEntity> nodeDataMap;
        // The fast path checks containsKey without a lock; only a miss takes the outer map's lock
        // and re-checks before creating a map.
        if (cache.containsKey(idKey)) {
            nodeDataMap = cache.get(idKey);
        } else {
            synchronized (cache) {
                nodeDataMap = cache.get(idKey);
                if (nodeDataMap == null) {
                    // Unlike VertexCache, the inner map here is a plain ArrayMap without a
                    // synchronized wrapper.
                    nodeDataMap = new ArrayMap<>();
                    cache.put(idKey, nodeDataMap);
                }
            }
        }
        return nodeDataMap;
    }


    public void update(String idKey, VertexWrapperEntity value) {
        if (value == null) {
            // The null value is still passed to the message builder for the error log.
            LogUtils.log(Log.ERROR, TAG, StringHelper.concatVertexWrapper("updateVertexWrapperMap: vertexWrapperEntity=", value));
        } else {
            Map<String, VertexWrapperEntity> vertexMap = getWrapperMap(idKey);
            vertexMap.put(value.id, value);
            cache.put(idKey, vertexMap);
        }
    }
}
