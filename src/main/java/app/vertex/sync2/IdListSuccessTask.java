/*
 * Success callback for an async Realm transaction. It forwards to IdSyncHelper.dispatchResult with
 * success true, which closes the realm and reports true to the callback.
 */
package app.vertex.sync2;

import java.util.List;

public class IdListSuccessTask implements io.realm.Realm.Transaction.OnSuccess {

    public final IdSyncHelper helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final IdSyncHelper.ResultCallback callback;

    public final List idList;

    /**
     * startTime should be a System.nanoTime reading, matching the subtraction in onSuccess.
     */
    public IdListSuccessTask(IdSyncHelper helper, long startTime, io.realm.Realm tasks, IdSyncHelper.ResultCallback callback, List idList) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
        this.idList = idList;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;
        IdSyncHelper.dispatchResult(helper, realm, callback, true, idList);
    }
}
