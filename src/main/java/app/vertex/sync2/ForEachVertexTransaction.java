/*
 * Acts as the body of a Realm transaction that streams each id in ids through a
 * FollowUpsertConsumer bound to the transaction's Realm and the shared results list. All of these
 * per-id writes commit or roll back together.
 */
package app.vertex.sync2;

import com.annimon.stream.Stream;

import java.util.List;

public class ForEachVertexTransaction implements io.realm.Realm.Transaction {
    public final FollowRepository repository;

    public final List ids;

    public final long startTime;

    public final List results;

    public ForEachVertexTransaction(FollowRepository repository, List ids, long startTime,
                                    List results) {
        this.repository = repository;
        this.ids = ids;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        Stream.of(ids).forEach(new FollowUpsertConsumer(this, realm, startTime, results));
    }
}
