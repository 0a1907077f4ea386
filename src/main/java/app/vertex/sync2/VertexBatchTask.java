/*
 * Realm transaction that builds one VertexGroupUpdater per execute call and feeds it each element
 * of the vertices list in order. The updater receives the running Realm, so whatever it writes
 * joins this transaction.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.AppUtils;
import app.util.stream.ListStream;

import java.util.List;

/**
 * Task that runs a VertexGroupUpdater over every vertex in the batch. All calls share one cutoff,
 * owner, transaction and set of output lists.
 */
public class VertexBatchTask implements Realm.Transaction {
    public final RealmVertexSync repository;
    public final List vertices;
    public final long cutoffVersion;
    public final String owner;
    public final long startTime;
    public final List outputList;
    public final boolean updateChildren;
    public final List childLists;

    public VertexBatchTask(RealmVertexSync vertexRepository, List list, long j, String str, long j2, List list2, boolean z, List list3) {
        this.repository = vertexRepository;
        this.vertices = list;
        this.cutoffVersion = j;
        this.owner = str;
        this.startTime = j2;
        this.outputList = list2;
        this.updateChildren = z;
        this.childLists = list3;
    }

    @Override
    public void execute(Realm taskRunner) {
        // An empty vertices list ends execute with no updater built and nothing written.
        if (AppUtils.isNotEmpty(this.vertices)) {
            ListStream of = ListStream.of(this.vertices);
            long j = this.cutoffVersion;
            String str = this.owner;
            long j2 = this.startTime;
            List list = this.outputList;
            boolean z = this.updateChildren;
            List list2 = this.childLists;
            // The same updater instance, and so the same output lists, receives every vertex of
            // the batch.
            of.forEach(new VertexGroupUpdater(this, j, str, taskRunner, j2, list, z, list2));
        }
    }
}
