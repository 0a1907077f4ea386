/*
 * Appends one new forward entry under its project id and saves the whole forward map
 * synchronously. The map comes from the cache manager and gains the entry. It is then merged into
 * the manager's in-memory map and written to the file cache under the forward map key, on
 * whichever thread runs execute.
 */
package project.vertex.forward.task;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.main.callback.EmptyActivityCallback;
import app.project.forward.cache.ProjectVertexForwardCache;
import app.rxutil.task.ValueTask;
import app.util2.CollectionUtils;

public class SaveForwardMapTask extends ValueTask<Void> {
    public final boolean isNotified;
    public final boolean isRead;
    public final long timestamp;
    public final ForwardConstants.SaveCallback callback;
    public final String notificationDesc;
    public final String projectId;
    public final String receiverId;

    public SaveForwardMapTask(Void input, String projectId, String receiverId, long timestamp, String notificationDesc, boolean isRead, boolean isNotified, ForwardConstants.SaveCallback callback) {
        super(input);
        this.projectId = projectId;
        this.receiverId = receiverId;
        this.timestamp = timestamp;
        this.notificationDesc = notificationDesc;
        this.isRead = isRead;
        this.isNotified = isNotified;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Entries are keyed by projectId here, while the read path looks its list up by user id.
        Map<String, List<ProjectVertexForwardEntity>> forwardMap = CacheManager.getInstance().loadProjectVertexForwardMap();
        ProjectVertexForwardEntity forwardEntity = new ProjectVertexForwardEntity(projectId, receiverId, timestamp, notificationDesc, isRead, isNotified);
        List<ProjectVertexForwardEntity> forwardEntityList = CollectionUtils.getOrCreateList(forwardMap, projectId);
        // Duplicates are not checked; saving the same forward twice leaves two entries.
        forwardEntityList.add(forwardEntity);
        forwardMap.put(projectId, forwardEntityList);
        CacheManager cacheManager = CacheManager.getInstance();
        (cacheManager.projectVertexForwardMap = CollectionUtils.ensureMap(cacheManager.projectVertexForwardMap)).putAll(forwardMap);
        Objects.requireNonNull(ProjectVertexForwardCache.getInstance());
        String cacheKey = CacheKeyBuilder.build("project_vertex_forward_map");
        // Blocking write, unlike the asynchronous write in the read path.
        FileCache.getInstance().writeCache(cacheKey, forwardMap);
        if (callback != null) {
            // A non-null callback must be an EmptyActivityCallback, or this cast throws after the
            // map is already saved.
            Objects.requireNonNull((EmptyActivityCallback) callback);
        }
    }
}
