/*
 * Turns JSON text from a file-cache load into a map from string keys to lists of
 * ProjectVertexForwardEntity, then hands it to the listener given at construction. If parsing
 * yields null, an empty ConcurrentHashMap takes its place, so a listener never receives null.
 */
package app.project.forward.cache;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ForwardCacheCallback implements FileCache.LoadCallback {

    public final ProjectVertexForwardCache.ForwardCacheListener listener;

    public ForwardCacheCallback(ProjectVertexForwardCache cache,
                                ProjectVertexForwardCache.ForwardCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String jsonString) {
        // The anonymous TypeReference subclass carries the full generic type, so fastjson builds
        // ProjectVertexForwardEntity lists instead of plain JSON objects.
        Map<String, List<ProjectVertexForwardEntity>> forwardMap =
                JSON.parseObject(jsonString, new TypeReference<Map<String, List<ProjectVertexForwardEntity>>>() {});

        if (forwardMap == null) {
            forwardMap = new ConcurrentHashMap<>();
        }

        String message = "loadProjectVertexForwardMapFromCacheAsync: forwardMap=" + forwardMap;

        // A null listener drops the map. A non-null one must also implement
        // CacheManager.ProjectVertexForwardLoadCallback, or the cast throws ClassCastException.
        if (listener != null) {
            ((CacheManager.ProjectVertexForwardLoadCallback) listener).loadProjectVertexForwardMapFromCacheAsync(forwardMap);
        }
    }
}
