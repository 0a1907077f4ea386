/*
 * Failure path of a save-id-list transaction. It prints the throwable with its start time and
 * calls IdSyncHelper.finishSaveIdList with false and a null list for the SyncListener.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class SaveIdListErrorCallback implements Realm.Transaction.OnError {
    public final IdSyncHelper helper;
    public final long startTime;
    public final Realm transaction;
    public final IdSyncHelper.SyncListener callback;

    public SaveIdListErrorCallback(IdSyncHelper idSyncHelper, long j, Realm taskRunner, IdSyncHelper.SyncListener saveCallback) {
        this.helper = idSyncHelper;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = saveCallback;
    }

    @Override
    public void onError(Throwable th) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        // A null list, not an empty one, marks the failure.
        IdSyncHelper.finishSaveIdList(this.helper, this.transaction, this.callback, false, null);
    }
}
