/*
 * Applies one change to the vertex update-time map and writes it to disk. If CacheManager holds no
 * map yet, it is loaded from FileCache as JSON, or started empty. Then the key is either removed
 * or set to updateTime, the map is saved under the same cache key, and the timing session is
 * stopped.
 */
package app.vertex.cache;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.rxutil.task.Step;
import app.util2.CollectionUtils;
import app.util2.TimingUtils;
import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SaveVertexUpdateMapTask extends Step<Void> {

    public final boolean isRemove;
    public final String key;
    public final long updateTime;
    public final String sessionId;

    public SaveVertexUpdateMapTask(boolean isRemove, String key, long updateTime, String sessionId) {
        this.isRemove = isRemove;
        this.key = key;
        this.updateTime = updateTime;
        this.sessionId = sessionId;
    }

    @Override
    public void execute() {

        // 同步变更之前，加载本地的updateMap
        CacheManager cacheManager = CacheManager.getInstance();
        // Loading happens only once per process; later runs reuse the map held by CacheManager.
        if (cacheManager.vertexUpdateMap == null) {
            String cacheKey = CacheKeyBuilder.build("vertex_update_map");
            Map<String, Long> cachedMap = JSON.parseObject(FileCache.getInstance().readCache(cacheKey),
                    new VersionMapTypeReference(VertexUpdateMapStore.getInstance()));
            // When the cache holds nothing to parse, an empty concurrent map is used so the steps
            // below never see null.
            if (cachedMap == null) {
                cachedMap = new ConcurrentHashMap<>();
            }
            cacheManager.vertexUpdateMap = cachedMap;
        }
        final Map<String, Long> updateMap = cacheManager.vertexUpdateMap;
        if (this.isRemove) {
            // Removing a key that is absent leaves the map unchanged, and it is still written out
            // below.
            if (updateMap.containsKey(key)){
                updateMap.remove(key);
            }
        } else {
            updateMap.put(key, this.updateTime);
        }

        // 更新的时候, 只做更新, 不做删除
        CacheManager savingManager = CacheManager.getInstance();
        (savingManager.vertexUpdateMap = CollectionUtils.ensureMap(savingManager.vertexUpdateMap)).putAll(updateMap);
        String saveKey = CacheKeyBuilder.build("vertex_update_map");
        // The map is saved under the same key it is loaded from, so the next cold load sees this
        // change.
        FileCache.getInstance().writeCache(saveKey, updateMap);

        // The session is stopped only after the write; an exception earlier in execute leaves it
        // running.
        TimingUtils.stop(sessionId);
    }
}
