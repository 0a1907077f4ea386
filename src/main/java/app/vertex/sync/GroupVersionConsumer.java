/*
 * Processes one entry of a group increment map, keyed by group id with an incremental entity as
 * its value. Only an entity whose version is newer than the cached one is handled. For such an
 * entity the cached version is forwarded, or removed on a delete-group load, and removed ids are
 * expunged from memory and then deleted from Realm. An UpdatedEntityHandler finishes the entry.
 * The counters and callback are shared by all entries of one response, which lets the fetcher tell
 * when the work is done.
 */
package app.vertex.sync;

import android.util.Log;
import com.annimon.stream.function.Consumer;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.common.util.CommonUtils;
import app.net.errors.BaseCallback;
import app.rxutil.RxUtils;
import app.vertex.cache.VertexCategoryResolver;
import app.vertex.sync2.RealmVertexSync;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

// Consumer to handle group version updates
public final class GroupVersionConsumer implements Consumer {
    public final GroupVersionFetcher fetcher;
    public final boolean loadDeleteGroup;
    public final AtomicInteger updatedCount;
    public final String categoryId;
    public final AtomicInteger deletedCount;
    public final CommonResponse response;
    public final BaseCallback callback;

    @Override
    public final void accept(Object o) {
        Map.Entry entry = (Map.Entry) o;
        String groupId = (String) entry.getKey();
        CommonResponseIncrementalEntity entity = (CommonResponseIncrementalEntity) entry.getValue();
        long updateToVersion = entity.updateToVersion;
        Long cachedVersion = this.fetcher.loadGroupVertexVersionFromCache(groupId, loadDeleteGroup);

        String tag = GroupVersionFetcher.TAG8;
        String versionLog = "handleFetchFromRemoteResponse: updateToVersion=" + updateToVersion
                + " versionFromCache=" + cachedVersion + " groupId=" + groupId;
        // Equal or older versions are skipped entirely and leave the counters untouched; for
        // example, updateToVersion 7 against a cached 7 does nothing.
        if (updateToVersion > cachedVersion) {
            // Each handled group bumps updatedCount here, and its UpdatedEntityHandler bumps the
            // same counter again when it completes.
            updatedCount.getAndIncrement();
            // A normal load stores the new version through the cache manager, while a delete-group
            // load drops the group's cached version instead.
            if (!loadDeleteGroup) {
                CacheManager.getInstance().forwardGroupVertexVersion(groupId, updateToVersion, new GroupVersionUpdater(fetcher, updateToVersion));
            } else {
                CacheManager.getInstance().removeGroupVertexVersion(groupId);
            }
            List removedIds = entity.removed;
            UpdatedEntityHandler handler = new UpdatedEntityHandler(fetcher, loadDeleteGroup, entity, deletedCount, updatedCount, response, callback);
            if (CommonUtils.isNotEmpty(removedIds)) {
                String uid = CacheManager.getInstance().getUid();
                String category = VertexCategoryResolver.getInstance().resolveCategory(categoryId);
                // The category comes from categoryId, which carries the fetcher's url argument; a
                // foreign category sets the flag passed to the Realm delete.
                boolean isRealm = category.equals("vertex_category_foreign");
                if (CommonUtils.isNotEmpty(removedIds)) {
                    // Removed ids are expunged from the memory caches through ExpungeAsyncTask
                    // before the Realm delete is started.
                    RxUtils.runNow(new ExpungeAsyncTask(fetcher, null, removedIds));
                }
                RealmVertexSync.getInstance().deleteAsync(removedIds, uid, groupId, isRealm, updateToVersion, false,
                        new ExpungeDeleteCallback(fetcher, removedIds, handler));
            } else {
                LogUtils.log(Log.WARN, tag, "expungePureVertexEntityList list is empty!");
                // With no removals the handler completes at once instead of waiting for a delete
                // callback.
                handler.complete();
            }
        }
    }

    public GroupVersionConsumer(GroupVersionFetcher fetcher, boolean loadDeleteGroup, AtomicInteger updatedCount, String categoryId, AtomicInteger deletedCount, CommonResponse response, BaseCallback callback) {
        this.fetcher = fetcher;
        this.loadDeleteGroup = loadDeleteGroup;
        this.updatedCount = updatedCount;
        this.categoryId = categoryId;
        this.deletedCount = deletedCount;
        this.response = response;
        this.callback = callback;
    }
}
