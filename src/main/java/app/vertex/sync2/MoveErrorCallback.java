/*
 * Error handler for an async Realm transaction. It logs the elapsed time and the error's stack,
 * then reports failure through RealmVertexSync.notifyPairResult with three null results, passing
 * on the captured realm and callback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class MoveErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RealmVertexSync store;
    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.ChildSaveCallback callback;

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
        // Releasing the realm and notifying callback are both left to notifyPairResult.
        RealmVertexSync.notifyPairResult(store, realm, callback, false, null, null, null);
    }

    public MoveErrorCallback(RealmVertexSync store, long startNanos, io.realm.Realm realm, RealmVertexSync.ChildSaveCallback callback) {
        super();
        this.store = store;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }
}
