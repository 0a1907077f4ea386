/*
 * Finishes one group entry after its removals are done. For a normal load with updated entities it
 * saves them and counts the group once the Realm insert reports back; otherwise it counts the
 * group at once. Each count is followed by a completion check in GroupVersionFetcher, which may
 * pass the response to the caller's callback.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.common.util.CommonUtils;
import app.net.errors.BaseCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// Applies the updated entities to local storage
public class UpdatedEntityHandler implements GroupVersionFetcher.CompletionListener {
    public final GroupVersionFetcher fetcher;
    public final boolean loadDeleteGroup;
    public final CommonResponseIncrementalEntity entity;
    public final AtomicInteger updatedCount;
    public final AtomicInteger deletedCount;
    public final CommonResponse response;
    public final BaseCallback callback;

    public UpdatedEntityHandler(GroupVersionFetcher fetcher, boolean loadDeleteGroup, CommonResponseIncrementalEntity entity, AtomicInteger updatedCount, AtomicInteger deletedCount, CommonResponse response, BaseCallback callback) {
        this.fetcher = fetcher;
        this.loadDeleteGroup = loadDeleteGroup;
        this.entity = entity;
        this.updatedCount = updatedCount;
        this.deletedCount = deletedCount;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void complete() {
        // A delete-group load never saves updates, even when the entity carries some.
        if (!this.loadDeleteGroup && CommonUtils.isNotEmpty(this.entity.updated)) {
            List<PureVertexEntity> updated = this.entity.updated;
            String tag = GroupVersionFetcher.TAG8;
            LogUtils.log(Log.DEBUG, tag,
                    "handleFetchFromRemoteResponse onSuccess: incrementalEntity.updated.size()="
                            + (updated == null ? 0 : updated.size()));
            GroupVersionFetcher.InsertListener listener = new GroupVersionFetcher.InsertListener() {
                @Override
                public void onInsert() {
                    updatedCount.getAndIncrement();
                    // notifyIfComplete receives deletedCount as its first count, so its zero test
                    // applies to deletedCount, and while deletedCount is zero the callback is
                    // given the response.
                    fetcher.notifyIfComplete(deletedCount, updatedCount, response, callback);
                }
            };
            fetcher.savePureVertexEntityList(updated, listener);
        }
        else {
            updatedCount.getAndIncrement();
            // Runs the same completion check as the insert path, but without waiting for storage.
            fetcher.notifyIfComplete(deletedCount, updatedCount, response, callback);
        }
    }
}
