/*
 * Turns JSON text from a file-cache load into a map from string keys to lists of
 * DailyVertexUpdateEntity, then hands it to the callback given at construction. If parsing yields
 * null, an empty ConcurrentHashMap is passed instead, so the callback never sees null.
 */
package app.vertex.daily.cache;

import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DailyVertexUpdateCacheCallback implements FileCache.LoadCallback {

    public final DailyVertexUpdateCache.Callback callback;

    public DailyVertexUpdateCacheCallback(DailyVertexUpdateCache cache, DailyVertexUpdateCache.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(String jsonString) {
        Map<String, List<DailyVertexUpdateEntity>> updateMap = JSON.parseObject(jsonString,
                new TypeReference<Map<String, List<DailyVertexUpdateEntity>>>() {});
        if (updateMap == null) updateMap = new ConcurrentHashMap<>();

        // A null callback drops the map. A non-null one must also implement
        // CacheManager.DailyVertexUpdateLoadCallback, or the cast throws ClassCastException.
        if (callback != null) {
            DailyVertexUpdateCache.Callback dailyVertexUpdateLoadCallback = callback;
            ((CacheManager.DailyVertexUpdateLoadCallback) dailyVertexUpdateLoadCallback).loadDailyVertexUpdateMapFromCacheAsync(updateMap);
        }
    }
}
