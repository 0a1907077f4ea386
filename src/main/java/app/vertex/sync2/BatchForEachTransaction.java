package app.vertex.sync2;

import java.util.List;

/**
 * Runs IdInsertConsumer over every item inside one transaction call. All items share the same
 * realm, start time and results list.
 */
public class BatchForEachTransaction implements i.b.y.a {
    public final List items;
    public final List results;
    public final long startTime;
    public final IdQueryHelper helper;

    public BatchForEachTransaction(IdQueryHelper idQueryHelper, List items, long startTime, List results) {
        this.helper = idQueryHelper;
        this.items = items;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void a(i.b.y realm) {
        g.d.a.o_2 stream = g.d.a.o_2.h(this.items);
        long startTime = this.startTime;
        List results = this.results;
        stream.e(new IdInsertConsumer(this, realm, startTime, results));
    }
}
