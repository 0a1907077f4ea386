/*
 * Error handler for a Realm async transaction. It hands the throwable and the elapsed time since
 * startNanos to StringHelper.printElapsedStack, then calls IdSyncHelper.fetchFromLocal with the
 * stored realm and callback, success false and a null result list.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class ChildSaveErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final IdSyncHelper dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final IdSyncHelper.FetchCallback callback;

    public ChildSaveErrorCallback(IdSyncHelper idHelper, long startNanos, io.realm.Realm realm, IdSyncHelper.FetchCallback callback) {
        this.dao = idHelper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        IdSyncHelper.fetchFromLocal(this.dao, this.realm, this.callback, false, null);
    }
}
