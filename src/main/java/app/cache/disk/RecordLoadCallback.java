package app.cache.disk;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;

import app.project.forward.cache.ForwardRecordCache;

import java.util.Map;

/**
 * Stores the forward record map read from disk in the cache (see ForwardRecordCacheCallback).
 */
public class RecordLoadCallback implements ForwardRecordCache.ForwardRecordCacheListener {
    public final CacheManager owner;
    public final CacheManager.RecordCallback listener;

    public RecordLoadCallback(CacheManager owner, CacheManager.RecordCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void loadProjectVertexForwardRecordMapFromCacheAsync(Map<String, ProjectVertexForwardRecordEntity> recordMap) {
        owner.projectVertexForwardRecordMap = recordMap;
    }
}
