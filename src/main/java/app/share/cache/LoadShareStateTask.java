/*
 * Task that restores the foreign edge set and the vertex share version map from the file cache.
 * Both in-memory copies are replaced, not merged, so they match the disk state before any
 * checking. When pending vertices exist, VertexRelationChecker runs on each one to update both
 * caches from notifications, and both are then written back under the keys they were read from.
 * Only cancel invokes the completion callback.
 */
package app.share.cache;

import android.util.ArraySet;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import app.util.AppUtils;
import app.rxutil.task.Task;

import java.util.List;
import java.util.Map;

/**
 * 加载分享状态任务
 */
public class LoadShareStateTask extends Task<Void> {
    public final List<VertexWrapperEntity> pendingVertices;
    public final ShareUpdateHelper.ShareCompletionListener callback;

    public LoadShareStateTask(List<VertexWrapperEntity> pendingVertices, ShareUpdateHelper.ShareCompletionListener callback) {
        this.pendingVertices = pendingVertices;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // 从缓存中加载外来实体缓存
        ForeignEdgeCache foreignEdgeCache = ForeignEdgeCache.getInstance();
        String foreignKey = CacheKeyBuilder.build("foreign_edge_updated");
        // Uses the same foreign_edge_updated key as the save below and
        // ShareUpdateHelper.removeForeignEdge, so loads and saves meet in one entry.
        ArraySet<String> foreignEdges = JSON.parseObject(FileCache.getInstance().readCache(foreignKey), new ForeignEdgeSetType(foreignEdgeCache));
        // Cleared before the refill, so IDs absent from the stored list are dropped from memory.
        ForeignEdgeCache.foreignEdgeSet.clear();
        if (AppUtils.isNotEmpty(foreignEdges)) {
            Stream.of(foreignEdges).forEach(edgeId -> {
                if (!foreignEdgeCache.containsEdge(edgeId)) {
                    ForeignEdgeCache.foreignEdgeSet.add(edgeId);
                }
            });
        }
        // 从缓存中加载实体版本缓存
        VertexShareVersionCache versionCache = VertexShareVersionCache.getInstance();
        String versionKey = CacheKeyBuilder.build("vertex_share_version");
        Map<String, Long> versionMap = JSON.parseObject(FileCache.getInstance().readCache(versionKey), new VersionMapType(versionCache));
        // Replaced rather than merged, like the foreign edge set above.
        VertexShareVersionCache.versionMap.clear();
        if (AppUtils.hasEntries(versionMap)) {
            // putVersion takes a primitive long, so a null value in the stored JSON would throw on
            // unboxing.
            Stream.of(versionMap).forEach(entry -> versionCache.putVersion(entry.getKey(), entry.getValue()));
        }
        // 有待处理的顶点时才遍历并回写缓存
        if (AppUtils.isNotEmpty(this.pendingVertices)) {
            // 逐个顶点检查分享状态
            Stream.of(this.pendingVertices).forEach(VertexRelationChecker.INSTANCE);
            // 保存缓存
            String foreignSaveKey = CacheKeyBuilder.build("foreign_edge_updated");
            // Saved only after the checks, so the additions, removals and versions made by
            // updateShareState are persisted; with no pending vertices nothing is written back.
            FileCache.getInstance().writeCache(foreignSaveKey, JSON.toJSONString(ForeignEdgeCache.foreignEdgeSet));
            String versionSaveKey = CacheKeyBuilder.build("vertex_share_version");
            FileCache.getInstance().writeCache(versionSaveKey, JSON.toJSONString(VertexShareVersionCache.versionMap));
        }
    }

    @Override
    public void cancel() {
        // The completion listener is notified on cancel whenever one was given.
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
