/*
 * In-memory store of plain group entities keyed by group id, kept in a static concurrent map
 * behind a lazily created singleton. updatePureGroup replaces an entry only when isUpdateNeeded
 * sees a strictly newer version. removeGroup also drops the group's entry from CacheManager's
 * vertex version map, then persists the remaining map through GroupVertexVersionStore.
 */
package app.group.cache;

import android.util.Log;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.cache.disk.ExpungePureGroupCallback;
import app.util.text.StringHelper;
import app.vertex.cache.GroupVertexVersionStore;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 以 id 为 key 在内存中缓存 PureGroupEntity.
 */
public class PureGroupCache {
    public static final String TAG = "k";

    public static volatile PureGroupCache instance;
    /**
     * ConcurrentHashMap rejects null keys, which is why getPureGroup screens null ids before
     * calling get.
     */
    public static final Map<String, PureGroupEntity> pureGroupMap = new ConcurrentHashMap();

    public static PureGroupCache getInstance() {
        if (instance == null) {
            synchronized (PureGroupCache.class) {
                if (instance == null) {
                    instance = new PureGroupCache();
                }
            }
        }
        return instance;
    }

    // 比较服务端下发的版本号，未缓存或高于缓存的版本时返回 true.
    public boolean isUpdateNeeded(String groupId, long version) {
        // Example: with version 5 cached, an incoming 5 or 4 gives false and 6 gives true. An id
        // that is not cached always gives true.
        boolean contains = this.containsGroup(groupId);
        boolean needed = true;
        if (contains) {
            PureGroupEntity entity = this.getPureGroup(groupId);
            // The entity can be absent if another thread removed it between the two calls. In that
            // case an update is still reported as needed.
            if (entity != null && version <= entity.version) {
                needed = false;
            }
        }

        return needed;
    }

    public boolean containsGroup(String groupId) {
        return pureGroupMap.containsKey(groupId);
    }

    public void removeGroup(String groupId) {
        // Removing an id that is not cached does nothing at all, including no save of the version
        // map.
        if (this.containsGroup(groupId)) {
            pureGroupMap.remove(groupId);
            CacheManager manager = CacheManager.getInstance();
            CacheManager.VertexCallback callback = new VersionRemoveCallback(groupId);
            // The version map is re-saved only when it actually held this group. The callback
            // passes the group id on to ExpungePureGroupCallback.
            if (manager.groupVertexVersionMap.containsKey(groupId)) {
                manager.groupVertexVersionMap.remove(groupId);
                // 重新保存剩余的映射
                GroupVertexVersionStore.getInstance().saveVersionMap(manager.groupVertexVersionMap, new ExpungePureGroupCallback(manager, callback));
            }
        }
    }

    public PureGroupEntity getPureGroup(String groupId) {
        if (groupId == null) {
            String tag = TAG;
            String message = StringHelper.concatStrings("getPureGroupEntity: id=", groupId);
            LogUtils.log(Log.ERROR, tag, message);
            return null;
        }

        return pureGroupMap.get(groupId);
    }

    public List<String> getAllGroupIds() {
        // Builds a fresh list snapshot of the keys. Its order follows ConcurrentHashMap iteration,
        // which is not defined.
        return (List<String>) Stream.of(pureGroupMap).map(MemberKeyExtractor.INSTANCE).collect(Collectors.toList());
    }

    public void updatePureGroup(PureGroupEntity entity) {
        // A null entity is ignored, as is an entity whose version is equal to or older than the
        // cached one.
        if (entity != null && this.isUpdateNeeded(entity.id, entity.version)) {
            LogUtils.log(Log.INFO, TAG, StringHelper.newStringBuilderOf("updatePureGroupMap: pureGroupEntity.id=").append(entity.id).append(" pureGroupEntity.version=").append(entity.version).toString());
            pureGroupMap.put(entity.id, entity);
        }
    }

    /**
     * Carries the removed group id to the save callback, which logs it (see
     * ExpungePureGroupCallback).
     */
    public static class VersionRemoveCallback implements CacheManager.VertexCallback {
        public final String groupId;

        public VersionRemoveCallback(String groupId) {
            this.groupId = groupId;
        }
    }
}
