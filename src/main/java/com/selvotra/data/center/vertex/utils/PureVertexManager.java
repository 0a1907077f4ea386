/*
 * Keeps an in-memory cache of PureVertexEntity objects keyed by vertex id, shared by the whole
 * process and reached through a lazily created singleton. Writers go through updatePureVertexMap,
 * which asks checkNeedUpdate so that a cached entry is only replaced by a newer version unless the
 * caller forces it. Readers use get, contains or the live map itself.
 */
package com.selvotra.data.center.vertex.utils;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class PureVertexManager {
    private static final String TAG = PureVertexManager.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static PureVertexManager sInstance;
    private static final Map<String, PureVertexEntity> PURE_VERTEX_MAP = new ConcurrentHashMap<>();

    public static PureVertexManager getInstance() {
        if (sInstance == null) {
            synchronized (PureVertexManager.class) {
                if (sInstance == null) {
                    sInstance = new PureVertexManager();
                }
            }
        }

        return sInstance;
    }

    private PureVertexManager() {
    }

    public boolean checkNeedUpdate(String vertexId, long version) {
        // Gives false only when a cached entity exists, VertexWrapperHelper.checkIsNotExist
        // returns false for it, and the incoming version is not higher. With cached version 5,
        // incoming 5 gives false and incoming 6 gives true; an uncached id gives true.
        boolean needUpdate = true;
        if (containsPureVertexEntity(vertexId)) {
            PureVertexEntity entity = getPureVertexEntity(vertexId);
            if (entity != null && !VertexWrapperHelper.checkIsNotExist(entity)) {
                if (version <= entity.version) {
                    needUpdate = false;
                }
            }
        }

        return needUpdate;
    }

    /**
     * Update {@link #PURE_VERTEX_MAP} with {@code pureVertexEntity}.
     */
    public void updatePureVertexMap(PureVertexEntity pureVertexEntity) {
        if (pureVertexEntity != null) {
            updatePureVertexMap(pureVertexEntity, false);
        }
    }

    /**
     * Update {@link #PURE_VERTEX_MAP} in several cases:
     * 1. current vertex has not been loaded into memory;
     * 2. current vertex has the higher version than entity of current vertex in {@link #PURE_VERTEX_MAP}.
     */
    public synchronized void updatePureVertexMap(PureVertexEntity pureVertexEntity, boolean forceUpdate) {
        // synchronized so that, among callers of this method, the version check and the put happen
        // as one step. pureVertexEntity must be non-null here, because its id is read.
        if (forceUpdate ? true : checkNeedUpdate(pureVertexEntity.id, pureVertexEntity.version)) {
            PURE_VERTEX_MAP.put(pureVertexEntity.id, pureVertexEntity);
        }
    }

    /**
     * Expunge {@link #PURE_VERTEX_MAP}.
     */
    public void expungePureVertexMap(PureVertexEntity pureVertexEntity) {
        expungePureVertexMap(pureVertexEntity.id);
    }

    public void expungePureVertexMap(String vertexId) {
        if (containsPureVertexEntity(vertexId)) {
            PURE_VERTEX_MAP.remove(vertexId);
        }
    }

    public PureVertexEntity getPureVertexEntity(String vertexId) {
        return PURE_VERTEX_MAP.get(vertexId);
    }

    public boolean containsPureVertexEntity(String vertexId) {
        return PURE_VERTEX_MAP.containsKey(vertexId);
    }

    public Map<String, PureVertexEntity> getPureVertexMap() {
        // Returns the backing map itself, not a copy, so entries put through it skip the version
        // check.
        return PURE_VERTEX_MAP;
    }

    public void clearPureVertexMap() {
        PURE_VERTEX_MAP.clear();
    }

}
