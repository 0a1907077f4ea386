package app.vertex.sync2;

import g.d.a.o_2;

import java.util.List;

/**
 * Runs FollowUpsertConsumer for every id in one transaction, sharing one startTime and one results
 * list across all ids.
 */
public class ForEachVertexTransaction implements i.b.y.a {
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
    public void a(i.b.y realm) {
        o_2.h(ids).e(new FollowUpsertConsumer(this, realm, startTime, results));
    }
}
