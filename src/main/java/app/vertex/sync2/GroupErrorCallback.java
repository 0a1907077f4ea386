/*
 * Failure path of a vertex delete transaction. It prints the throwable with its start time and
 * calls RealmVertexSync.notifyDeleteResult with false for the DeleteCallback.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class GroupErrorCallback implements Realm.Transaction.OnError {
    public final RealmVertexSync repository;
    public final long startTime;
    public final Realm transaction;
    public final RealmVertexSync.DeleteCallback callback;

    public GroupErrorCallback(RealmVertexSync vertexRepository, long j, Realm taskRunner, RealmVertexSync.DeleteCallback deleteCallback) {
        this.repository = vertexRepository;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = deleteCallback;
    }

    @Override
    public void onError(Throwable th) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        // All three result lists are null here. GroupSuccessCallback fills the same three slots
        // with lists.
        RealmVertexSync.notifyDeleteResult(this.repository, this.transaction, this.callback, false, null, null, null);
    }
}
