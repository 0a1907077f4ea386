/*
 * When the id fetch transaction succeeds, passes true and the stored id list to
 * IdSyncHelper.fetchFromLocal together with the FetchCallback.
 */
package app.vertex.sync2;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IdFetchSuccessCallback implements Realm.Transaction.OnSuccess {
    public final IdSyncHelper helper;
    public final long startNanos;
    public final Realm transaction;
    public final IdSyncHelper.FetchCallback callback;
    /**
     * Forwarded as given. An empty list still goes out with true, so success does not imply that
     * any ids were found.
     */
    public final List ids;

    public IdFetchSuccessCallback(IdSyncHelper idSyncHelper, long j, Realm taskRunner, IdSyncHelper.FetchCallback fetchCallback, List list) {
        this.helper = idSyncHelper;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = fetchCallback;
        this.ids = list;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        IdSyncHelper.fetchFromLocal(this.helper, this.transaction, this.callback, true, this.ids);
    }
}
