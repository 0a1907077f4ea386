/*
 * Keeps a process-wide, in-memory cache of vertex entities keyed by id, reached through a lazily
 * created singleton. Writes go through a version check, so an entry is replaced only by a strictly
 * newer version, or when the cached one is marked as not existing, unless the write is forced.
 * Callers can look up, test, remove or clear entries, or take the live map itself.
 */
package com.selvotra.data.center.vertex.history.utils;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class PureVertexHistoryManager {
    private static final String TAG = "PureVertexHistoryManager";

    /**
     * Static, so every caller shares one map; ConcurrentHashMap rejects null keys and values, so
     * ids and entities passed in must be non-null.
     */
    private static final Map<String, PureVertexEntity> PURE_VERTEX_MAP = new ConcurrentHashMap<>();

    private volatile static PureVertexHistoryManager sInstance = null;

    private PureVertexHistoryManager() {

    }

    public static PureVertexHistoryManager getInstance() {
        // Double-checked locking: the volatile field makes the built instance visible to threads
        // that skip the lock.
        if (sInstance == null) {
            synchronized (PureVertexHistoryManager.class) {
                if (sInstance == null) {
                    sInstance = new PureVertexHistoryManager();
                }
            }
        }
        return sInstance;
    }

    public boolean checkNeedUpdate(String id, long version) {
        // 在map中不存在，或者已标记为不存在时需要更新
        if (!containsPureVertexEntity(id)) {
            return true;
        }
        PureVertexEntity realPureVertexEntity = getPureVertexEntity(id);
        // ConcurrentHashMap holds no null values, so null here means the entry was removed after
        // the contains check.
        if (realPureVertexEntity == null || VertexWrapperHelper.checkIsNotExist(realPureVertexEntity)) {
            return true;
        }
        // Strictly newer only: with cached version 5, an incoming 5 gives false and an incoming 6
        // gives true.
        return version > realPureVertexEntity.version;
    }

    public void updatePureVertexMap(PureVertexEntity pureVertexEntity) {
        if (pureVertexEntity != null) {
            updatePureVertexMap(pureVertexEntity, false);
        }
    }

    /**
     * Synchronized so the check and the put run as one step against other calls of this method; a
     * null entity throws here, which the one-argument overload avoids.
     */
    public synchronized void updatePureVertexMap(PureVertexEntity pureVertexEntity, boolean isForce) {
        boolean needUpdate = isForce ? true : checkNeedUpdate(pureVertexEntity.id, pureVertexEntity.version);
        if (needUpdate) {
            PURE_VERTEX_MAP.put(pureVertexEntity.id, pureVertexEntity);
        }
    }

    public void expungePureVertexMap(PureVertexEntity pureVertexEntity) {
        if (containsPureVertexEntity(pureVertexEntity.id)) {
            PURE_VERTEX_MAP.remove(pureVertexEntity.id);
        }
    }

    public PureVertexEntity getPureVertexEntity(String id) {
        PureVertexEntity pureVertexEntity = PURE_VERTEX_MAP.get(id);
        return pureVertexEntity;
    }

    public boolean containsPureVertexEntity(String id) {
        return PURE_VERTEX_MAP.containsKey(id);
    }

    /**
     * Returns the shared live map, not a copy, so changes through it reach every caller.
     */
    public Map<String, PureVertexEntity> getPureVertexMap() {
        return PURE_VERTEX_MAP;
    }

    public void clearPureVertexMap() {
        PURE_VERTEX_MAP.clear();
    }
}
