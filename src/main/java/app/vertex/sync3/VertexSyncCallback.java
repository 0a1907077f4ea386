/*
 * Adapts the completion of RealmVertexSync's delete to a SyncCallbackListener: each onDelete calls
 * continueSync, whatever isSuccess says, and ignores the entity lists. syncVertex uses it so that
 * an expunge request starts fetching only after the delete reports back.
 */
package app.vertex.sync3;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.sync2.RealmVertexSync;

import java.util.List;

public class VertexSyncCallback implements RealmVertexSync.DeleteCallback {

    public final VertexSyncWorker.SyncCallbackListener callback;

    public VertexSyncCallback(VertexSyncWorker worker,
                              VertexSyncWorker.SyncCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDelete(boolean isSuccess, List<PureVertexEntity> changed,
                               List<List<PureVertexEntity>> newlyUpdated, List<List<PureVertexEntity>> newlyUpdated2) {
        if (callback != null) {
            callback.continueSync();
        }
    }
}
