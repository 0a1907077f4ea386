/*
 * Turns JSON text from a file-cache load into a map from string keys to single
 * ProjectVertexForwardRecordEntity values, then hands it to the listener. If parsing yields null,
 * an empty ConcurrentHashMap is passed instead, so the listener never sees null.
 */
package app.project.forward.cache;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;

import app.cache.disk.FileCache;
import app.cache.disk.RecordLoadCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ForwardRecordCacheCallback implements FileCache.LoadCallback {

    public final ForwardRecordCache.ForwardRecordCacheListener listener;

    public ForwardRecordCacheCallback(ForwardRecordCache cache,
                                      ForwardRecordCache.ForwardRecordCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String jsonString) {
        Map<String, ProjectVertexForwardRecordEntity> recordMap =
                JSON.parseObject(jsonString, new TypeReference<Map<String, ProjectVertexForwardRecordEntity>>() {});

        if (recordMap == null) {
            recordMap = new ConcurrentHashMap<>();
        }

        String message = "loadProjectVertexForwardRecordMapFromCacheAsync: recordMap=" + recordMap;

        // A null listener drops the map. Otherwise the listener must also implement
        // RecordLoadCallback, or the cast throws ClassCastException.
        if (listener != null) {
            ((RecordLoadCallback) listener).loadProjectVertexForwardRecordMapFromCacheAsync(recordMap);
        }
    }
}
