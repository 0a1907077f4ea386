/*
 * Marks a user's unread forward entries as read once the forward map has loaded, then saves and
 * reports the change. The user's list passes through the unread filter into the read-mark
 * consumer, which raises a shared flag for each entry it changes. Only when the flag is set is the
 * map merged into the cache manager's in-memory map and written to the file cache; the callback
 * then gets true, otherwise false.
 */
package project.vertex.forward.task;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.utils.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.ForwardCacheCallbackAdapter;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.util.AppUtils;
import app.home.listener.ProjectReadCallback;
import app.project.forward.cache.ForwardSuccessCallback;
import app.project.forward.cache.ProjectVertexForwardCache;
import app.util.stream.ListStream;
import app.util.text.StringHelper;
import app.util2.CollectionUtils;

public class ForwardMapLoadCallback implements CacheManager.ProjectVertexForwardMapCallback {
    /**
     * May be null; when set it must be a ProjectReadCallback, or the casts in onLoaded throw.
     */
    public final ForwardConstants.ReadCallback callback;
    public final String userId;

    public ForwardMapLoadCallback(String userId, ForwardConstants.ReadCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onLoaded(Map<String, List<ProjectVertexForwardEntity>> forwardMap) {
        List<ProjectVertexForwardEntity> forwardEntityList = CollectionUtils.getOrCreateList(forwardMap, userId);
        LogUtils.log(2, ForwardConstants.TAG, StringHelper.concatList("readProjectVertexForwardListAsync onSuccess: 00 forwardEntityList=", forwardEntityList));
        // The flag is the consumer's only way to report back; it stays false for an empty or
        // all-read list, and nothing is saved.
        final AtomicBoolean readFlag = new AtomicBoolean(false);
        if (AppUtils.CollectionUtils.isNotEmpty(forwardEntityList)) {
            ListStream.of(forwardEntityList).filter(UnreadEntityFilter.INSTANCE).forEach(new ReadMarkConsumer(readFlag));
        }
        LogUtils.log(4, ForwardConstants.TAG, StringHelper.concatList("readProjectVertexForwardListAsync onSuccess: 11 forwardEntityList=", forwardEntityList));

        if (readFlag.get()) {
            // Puts the list back under userId so the written map carries the edited entries.
            forwardMap.put(userId, forwardEntityList);
            CacheManager cacheManager = CacheManager.getInstance();
            CacheManager.QuitCallback quitCallback = new CacheManager.QuitCallback() {
            };
            (cacheManager.projectVertexForwardMap = CollectionUtils.ensureMap(cacheManager.projectVertexForwardMap)).putAll(forwardMap);
            ProjectVertexForwardCache forwardCache = ProjectVertexForwardCache.getInstance();
            ForwardCacheCallbackAdapter cacheListener = new ForwardCacheCallbackAdapter(cacheManager, quitCallback);
            String cacheKey = CacheKeyBuilder.build("project_vertex_forward_map");
            FileCache.getInstance().writeCacheAsync(cacheKey, forwardMap, new ForwardSuccessCallback(forwardCache, cacheListener));
            // True is reported as soon as the write is started, not when it completes.
            if (this.callback != null) {
                ((ProjectReadCallback) this.callback).onRead(true);
            }
        } else {
            if (this.callback != null) {
                ((ProjectReadCallback) this.callback).onRead(false);
            }
        }
    }
}
