/*
 * After a vertex delete transaction commits, passes true and three stored lists to
 * RealmVertexSync.notifyDeleteResult for the DeleteCallback. GroupErrorCallback makes the same
 * call with false and three nulls.
 */
package app.vertex.sync2;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupSuccessCallback implements Realm.Transaction.OnSuccess {
    public final RealmVertexSync repository;
    public final long startNanos;
    public final Realm transaction;
    public final RealmVertexSync.DeleteCallback callback;
    public final List deletedIds;
    public final List deletedVertices;
    public final List deletedOut;

    public GroupSuccessCallback(RealmVertexSync vertexRepository, long j, Realm taskRunner, RealmVertexSync.DeleteCallback deleteCallback, List list, List list2, List list3) {
        this.repository = vertexRepository;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = deleteCallback;
        this.deletedIds = list;
        this.deletedVertices = list2;
        this.deletedOut = list3;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        // The argument order is deletedIds, deletedVertices, deletedOut, taken from the
        // constructor's list, list2 and list3. Swapping constructor arguments silently swaps what
        // the receiver gets.
        RealmVertexSync.notifyDeleteResult(this.repository, this.transaction, this.callback, true, this.deletedIds, this.deletedVertices, this.deletedOut);
    }
}
