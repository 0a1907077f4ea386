/*
 * After a save-id-list transaction commits, passes true and the stored entity list to
 * IdSyncHelper.finishSaveIdList so the SyncListener is told the save succeeded.
 */
package app.vertex.sync2;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SaveIdListSuccessCallback implements Realm.Transaction.OnSuccess {
    public final IdSyncHelper helper;
    public final long startNanos;
    public final Realm transaction;
    public final IdSyncHelper.SyncListener callback;
    /**
     * Passed on by reference without any check. An empty list is still reported with true.
     */
    public final List entities;

    public SaveIdListSuccessCallback(IdSyncHelper idSyncHelper, long j, Realm taskRunner, IdSyncHelper.SyncListener saveCallback, List list) {
        this.helper = idSyncHelper;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = saveCallback;
        this.entities = list;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        // SaveIdListErrorCallback makes the same call with false and null in place of this list.
        IdSyncHelper.finishSaveIdList(this.helper, this.transaction, this.callback, true, this.entities);
    }
}
