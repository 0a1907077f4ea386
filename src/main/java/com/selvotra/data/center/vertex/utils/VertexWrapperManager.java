/*
 * Caches VertexWrapperEntity objects by id in one static ConcurrentHashMap that every caller
 * shares through the singleton. The three-argument updateVertexWrapperMap stores an entity and can
 * walk its parentIdList upward or its childIdList downward. Ids that are not cached yet are loaded
 * from PureVertexManager, converted by VertexWrapperHelper and stored; ids already cached end the
 * walk. getVertexWrapperEntity reads the cache first and loads on a miss. Removal, containment
 * checks and clearing act directly on the same map.
 */
package com.selvotra.data.center.vertex.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

/**
 * VertexWrapper管理器
 *
 * 负责VertexWrapper的缓存及更新，通过expungeVertexWrapperMap()、updateVertexWrapperMap()、
 * containsVertexWrapperEntity()、clearVertexWrapperMap()等方法操作缓存Map。
 */
public class VertexWrapperManager {

    private static final String TAG = VertexWrapperManager.class.getSimpleName();

    /**
     * A static map, so the contents are shared process-wide regardless of instance, and concurrent
     * puts and removes from several threads do not corrupt it.
     */
    private static final Map<String, VertexWrapperEntity> VERTEX_WRAPPER_MAP = new ConcurrentHashMap<>();

    private VertexWrapperManager() { }

    private static volatile VertexWrapperManager sInstance = null;

    public static VertexWrapperManager getInstance() {
        if (sInstance == null) {
            synchronized(VertexWrapperManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexWrapperManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 更新VertexWrapper缓存Map
     *
     * @param vertexWrapperEntity VertexWrapper实体对象
     */
    public void updateVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        // Both recursion flags are true here, so only this entity is stored and no parents or
        // children are visited.
        updateVertexWrapperMap(vertexWrapperEntity, true);
    }

    public void updateVertexWrapperMap(
            VertexWrapperEntity vertexWrapperEntity,
            boolean notIncrementalUpdateChildIdList
    ) {
        // Parent recursion is always off in this overload. Passing false for the flag walks down
        // through the children only.
        updateVertexWrapperMap(vertexWrapperEntity, true, notIncrementalUpdateChildIdList);
    }

    /**
     * For each id: if it is not cached, the entity is loaded, stored and the walk continues in the
     * same direction. If it is cached, the cached entity is stored again without recursion, which
     * ends that branch. For example, if A's parent B is missing, B is loaded and B's parents are
     * followed; if B is already cached, the walk stops at B.
     */
    private void updateVertexWrapperMap(List<String> vertexIdList, boolean notIncrementalUpdateParentIdList, boolean notIncrementalUpdateChildIdList) {
        if (ObjectUtils.isNotEmpty(vertexIdList)) {
            Stream.of(vertexIdList).forEach(id -> {
                VertexWrapperEntity cacheEntity = rawGetVertexWrapperEntity(id);

                if (cacheEntity == null) {
                    VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.convertToVertexWrapperEntity(
                            PureVertexManager.getInstance().getPureVertexEntity(id));
                    // If loading or conversion yields null, the null check in the three-argument
                    // overload logs it and skips that id.
                    updateVertexWrapperMap(vertexWrapperEntity, notIncrementalUpdateParentIdList, notIncrementalUpdateChildIdList);
                } else {
                    updateVertexWrapperMap(cacheEntity, true, true);
                }
            });
        }
    }

    /**
     * 更新VertexWrapper缓存Map
     *
     * @param vertexWrapperEntity VertexWrapper实体对象
     * @param notIncrementalUpdateParentIdList 是否不递归更新父顶点
     * @param notIncrementalUpdateChildIdList 是否不递归更新子顶点
     */
    public void updateVertexWrapperMap(
            VertexWrapperEntity vertexWrapperEntity,
            boolean notIncrementalUpdateParentIdList,
            boolean notIncrementalUpdateChildIdList
    ) {
        if (vertexWrapperEntity == null) {
            LogUtils.eTag(TAG, "updateVertexWrapperMap: vertexWrapperEntity=" + vertexWrapperEntity);
            return;
        }

        // The entity is stored before recursing. If the walk loops back to this id, it is found in
        // the cache and the branch stops, so cycles terminate.
        VERTEX_WRAPPER_MAP.put(vertexWrapperEntity.id, vertexWrapperEntity);

        if (!notIncrementalUpdateParentIdList) {
            // The upward walk passes true for children, so it never turns downward, and the
            // downward walk at the next step never turns upward.
            updateVertexWrapperMap(vertexWrapperEntity.parentIdList, false, true);
        }

        if (!notIncrementalUpdateChildIdList) {
            updateVertexWrapperMap(vertexWrapperEntity.childIdList, true, false);
        }
    }

    /**
     * 从VertexWrapper缓存Map中删除指定的VertexWrapper
     *
     * @param vertexWrapperEntity VertexWrapper实体对象
     */
    public void expungeVertexWrapperMap(VertexWrapperEntity vertexWrapperEntity) {
        // The entity must be non-null, because its id is read directly.
        expungeVertexWrapperMap(vertexWrapperEntity.id);
    }

    /**
     * 从VertexWrapper缓存Map中删除指定的VertexWrapperId
     *
     * @param id VertexWrapperId
     */
    public void expungeVertexWrapperMap(String id) {
        if (VERTEX_WRAPPER_MAP.containsKey(id)) {
            VERTEX_WRAPPER_MAP.remove(id);
        }
    }

    /**
     * Reads the map only. Unlike getVertexWrapperEntity, it never loads and returns null on a
     * miss.
     */
    public VertexWrapperEntity rawGetVertexWrapperEntity(String id) {
        return VERTEX_WRAPPER_MAP.get(id);
    }

    /**
     * 获取指定的VertexWrapper缓存实体
     * 注意：缓存优先，如果没有对应ID的VertexWrapper缓存实体，则直接根据VertexWrapperId创建。
     *
     * @param vertexWrapperId VertexWrapperId
     * @return VertexWrapperEntity VertexWrapper缓存实体
     */
    public VertexWrapperEntity getVertexWrapperEntity(String vertexWrapperId) {
        // A miss loads and caches the entity without recursing into its relatives. If conversion
        // yields null, nothing is cached and null is returned.
        VertexWrapperEntity vertexWrapperEntity = rawGetVertexWrapperEntity(vertexWrapperId);
        if (vertexWrapperEntity == null) {
            // 根据vertexId加载指定的vertexEntity，进而转换为vertexWrapperEntity
            vertexWrapperEntity = VertexWrapperHelper.convertToVertexWrapperEntity(
                    PureVertexManager.getInstance().getPureVertexEntity(vertexWrapperId));
            // 新增节点，更新缓存
            updateVertexWrapperMap(vertexWrapperEntity, true, true);
        }

        return vertexWrapperEntity;
    }

    /**
     * 是否包含指定的VertexWrapperId的缓存实体
     *
     * @param id VertexWrapperId
     * @return boolean true=包含 false=不包含
     */
    public boolean containsVertexWrapperEntity(String id) {
        return VERTEX_WRAPPER_MAP.containsKey(id);
    }

    /**
     * Returns the live map itself, so anything the caller changes changes the shared cache.
     */
    public Map<String, VertexWrapperEntity> getVertexWrapperMap() {
        return VERTEX_WRAPPER_MAP;
    }

    /**
     * 清空VertexWrapper缓存Map
     */
    public void clearVertexWrapperMap() {
        VERTEX_WRAPPER_MAP.clear();
    }

}
