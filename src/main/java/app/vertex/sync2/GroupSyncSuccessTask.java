/*
 * Success callback for an async transaction that involves three lists. It forwards vertices,
 * groups and histories, in that order, to VertexHistoryQueries.insertUpdate with success true.
 */
package app.vertex.sync2;

import java.util.List;

public class GroupSyncSuccessTask implements io.realm.Realm.Transaction.OnSuccess {
    public final VertexHistoryQueries helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final VertexHistoryQueries.ExecuteCallback callback;

    public final List vertices;
    public final List groups;
    public final List histories;

    /**
     * startTime should be a System.nanoTime reading, because onSuccess subtracts it from a fresh
     * nanoTime value.
     */
    public GroupSyncSuccessTask(VertexHistoryQueries helper, long startTime, io.realm.Realm tasks, VertexHistoryQueries.ExecuteCallback asyncCallback, List vertices, List groups, List histories) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = asyncCallback;
        this.vertices = vertices;
        this.groups = groups;
        this.histories = histories;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;
        // The realm and callback captured at construction are handed on unchanged, together with
        // the three lists.
        VertexHistoryQueries.insertUpdate(helper, realm, callback, true, vertices, groups, histories);
    }
}
