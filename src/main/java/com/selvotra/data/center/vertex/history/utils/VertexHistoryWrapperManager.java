/*
 * Keeps a second process-wide cache, of wrapper entities keyed by vertex id, filled on demand from
 * the entities cached by PureVertexHistoryManager. When an id is missing, a wrapper is built with
 * VertexWrapperHelper.convertToVertexWrapperEntity. The update methods can walk from a wrapper to
 * its parent ids, its child ids or both, caching each linked wrapper on the way. The two caches
 * are separate, so removing or clearing entries here leaves the pure cache untouched.
 */
package com.selvotra.data.center.vertex.history.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

public class VertexHistoryWrapperManager {
    private static final String TAG = "VertexHistoryWrapperManager";

    /**
     * Static and shared by every caller; ConcurrentHashMap rejects null ids.
     */
    private static final Map<String, VertexWrapperEntity> VERTEX_WRAPPER_MAP = new ConcurrentHashMap<>();

    private volatile static VertexHistoryWrapperManager sInstance = null;

    private VertexHistoryWrapperManager() {

    }

    public static VertexHistoryWrapperManager getInstance() {
        if (sInstance == null) {
            synchronized (VertexHistoryWrapperManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexHistoryWrapperManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Caches only this wrapper, because both the parent walk and the child walk are skipped.
     */
    public void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        updateVertexWrapperMap(vertexWrapperEntity, true);
    }

    /**
     * The parent walk is always skipped here; skipChild alone decides the child walk.
     */
    public void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean skipChild) {
        updateVertexWrapperMap(vertexWrapperEntity, true, skipChild);
    }

    /**
     * An id with no cached wrapper is built from the pure cache and recursed into with the same
     * flags. An id already cached is stored again without walking further. Each wrapper is put
     * into the map before its links are walked, so a cycle of links stops when it reaches an id
     * already cached.
     */
    private void updateVertexWrapperMap(List<String> linkIds, boolean skipParent, boolean skipChild) {
        if (ObjectUtils.isNotEmpty(linkIds)) {
            Stream.of(linkIds).forEach(id -> {
                VertexWrapperEntity vertexWrapperEntity = rawGetVertexWrapperEntity(id);
                if (vertexWrapperEntity == null) {
                    PureVertexEntity pureVertexEntity = PureVertexHistoryManager.getInstance().getPureVertexEntity(id);
                    VertexWrapperEntity linkWrapper = VertexWrapperHelper.convertToVertexWrapperEntity(pureVertexEntity);
                    // If the conversion yields null, the null check in the three-argument method
                    // logs it and drops it.
                    updateVertexWrapperMap(linkWrapper, skipParent, skipChild);
                } else {
                    updateVertexWrapperMap(vertexWrapperEntity, true, true);
                }
            });
        }
    }

    /**
     * 更新vertexWrapperMap
     *
     * @param vertexWrapperEntity
     * @param skipParent 为false时递归更新parent
     * @param skipChild  为false时递归更新child
     */
    public void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity, boolean skipParent, boolean skipChild) {
        if (vertexWrapperEntity == null) {
            LogUtils.eTag(TAG, "updateVertexWrapperMap: vertexWrapperEntity=" + vertexWrapperEntity);
            return;
        }
        // The put comes before the walks, so recursive calls find this id cached and do not
        // revisit it.
        VERTEX_WRAPPER_MAP.put(vertexWrapperEntity.id, vertexWrapperEntity);

        if (!skipParent) {
            // Parents walk only upward and children only downward. For A with parent P and child
            // C, calling with both flags false caches A, then P and P's ancestors, then C and C's
            // descendants.
            updateVertexWrapperMap(vertexWrapperEntity.parentIdList, false, true);
        }
        if (!skipChild) {
            updateVertexWrapperMap(vertexWrapperEntity.childIdList, true, false);
        }
    }

    public void expungeVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        if (vertexWrapperEntity != null) {
            expungeVertexWrapperMap(vertexWrapperEntity.id);
        }
    }

    public void expungeVertexWrapperMap(String vertexId) {
        if (VERTEX_WRAPPER_MAP.containsKey(vertexId)) {
            VERTEX_WRAPPER_MAP.remove(vertexId);
        }
    }

    public VertexWrapperEntity rawGetVertexWrapperEntity(String vertexId) {
        VertexWrapperEntity wrapperEntity = VERTEX_WRAPPER_MAP.get(vertexId);
        return wrapperEntity;
    }

    /**
     * 如果从map中获取不到，会从PureVertexHistoryManager中取出并转换后放入map
     */
    public VertexWrapperEntity getVertexWrapperEntity(String vertexId) {
        // On a miss, the pure cache is consulted and the converted wrapper is cached alone, with
        // no walk of its links. A null conversion is returned as null and caches nothing.
        VertexWrapperEntity wrapperEntity = rawGetVertexWrapperEntity(vertexId);
        if (wrapperEntity == null) {
            PureVertexEntity pureVertexEntity = PureVertexHistoryManager.getInstance().getPureVertexEntity(vertexId);
            wrapperEntity = VertexWrapperHelper.convertToVertexWrapperEntity(pureVertexEntity);
            updateVertexWrapperMap(wrapperEntity, true, true);
        }
        return wrapperEntity;
    }

    public boolean containsVertexWrapperEntity(String vertexId) {
        return VERTEX_WRAPPER_MAP.containsKey(vertexId);
    }

    /**
     * Returns the shared live map, not a copy.
     */
    public Map<String, VertexWrapperEntity> getVertexWrapperMap() {
        return VERTEX_WRAPPER_MAP;
    }

    public void clearVertexWrapperMap() {
        VERTEX_WRAPPER_MAP.clear();
    }
}
