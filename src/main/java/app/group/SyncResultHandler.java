/*
 * Finishes an incremental group sync once any removals have been expunged. It rewrites ownership
 * on each updated group and writes those groups to the in-memory group cache and to the
 * repository. It then calls postDeletedEvent, so the caller receives the response and the
 * deletions are broadcast.
 */
package app.group;

import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.util.AppUtils;
import app.vertex.sync2.GroupRepository;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SyncResultHandler implements PureGroupCache.SyncCallback {

    public final BaseCallback callback;
    public final CommonResponse response;
    public final PureGroupCache cache;

    public SyncResultHandler(PureGroupCache cache, CommonResponse response, BaseCallback callback) {
        this.cache = cache;
        this.response = response;
        this.callback = callback;
    }

    /**
     * deWorks and chunks are the removed ids and the expunged entities. chunks is null when
     * nothing was removed, which suppresses the delete event.
     */
    public void onSyncComplete(List<String> deWorks, List<PureGroupEntity> chunks) {
        if (AppUtils.CollectionUtils.isNotEmpty(((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated)) {
            List updated = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated;
            Objects.requireNonNull(cache);
            if (AppUtils.CollectionUtils.isNotEmpty(updated)) {
                ArrayList<RealmGroupEntity> realmGroupEntityList = new ArrayList<>(updated.size());
                for (Object item : updated) {
                    PureGroupEntity entity = (PureGroupEntity) item;
                    // the server's owner becomes the creator, the current user becomes the owner
                    entity.creator = entity.owner;
                    // Example: a group returned with owner u7 and synced by user me is stored with
                    // creator u7 and owner me. The entity is changed in place, so the response's
                    // own list holds the rewritten values.
                    entity.owner = CacheManager.getInstance().getUid();
                    realmGroupEntityList.add(app.vertex.sync2.EntityConverter.toRealmGroup(entity));
                    // This is app.group.cache.PureGroupCache, a different class from the one in
                    // this package.
                    app.group.cache.PureGroupCache.getInstance().updatePureGroup(entity);
                }
                GroupRepository.getInstance().insertGroups(realmGroupEntityList, new SaveGroupListCallback(cache));

                // This runs right after the save is requested. SaveGroupListCallback only logs, so a
                // failed save never reaches callback.
                PureGroupCache.postDeletedEvent(cache, deWorks, chunks, response, callback);
            }
        } else {
            // With no updates, only the response and any deletions are reported.
            PureGroupCache.postDeletedEvent(cache, deWorks, chunks, response, callback);
        }
    }
}
