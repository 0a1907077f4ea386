/*
 * Bridges the repository's delete result back into the incremental group sync. Once removed groups
 * are expunged, it logs the outcome and hands the removed ids and the returned entities to the
 * waiting SyncResultHandler.
 */
package app.group;

import android.util.Log;
import app.vertex.sync2.GroupRepository;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public class GroupExpungeCallback implements GroupRepository.DeleteGroupsCallback {
    public final PureGroupCache.SyncCallback callback;
    public final List removedIds;

    public GroupExpungeCallback(PureGroupCache cache, PureGroupCache.SyncCallback callback, List removedIds) {
        this.callback = callback;
        this.removedIds = removedIds;
    }

    @Override
    public void onGroupsResult(boolean success, List<PureGroupEntity> pureGroupEntityList) {
        LogUtils.log(Log.WARN, PureGroupCache.TAG, "expungePureGroupEntityList onDelete: success=" + success);
        // The callback must be a SyncResultHandler or the cast throws. The entity list is
        // forwarded whatever success is; success itself is only logged.
        if (callback != null) {
            ((SyncResultHandler) callback).onSyncComplete(removedIds, pureGroupEntityList);
        }
    }
}
