/*
 * Acts as the error handler for an async save. It logs the throwable with the start time, then
 * calls RealmVertexSync.notifyEdgeListResult with false and a null list, passing along the held
 * Realm and EdgeListCallback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class SaveErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RealmVertexSync repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final RealmVertexSync.EdgeListCallback callback;

    public SaveErrorCallback(RealmVertexSync repository, long startTime, io.realm.Realm realm,
                             RealmVertexSync.EdgeListCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        RealmVertexSync.notifyEdgeListResult(repository, realm, callback, false, null);
    }
}
