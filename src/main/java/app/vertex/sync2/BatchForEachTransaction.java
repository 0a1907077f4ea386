/*
 * Write transaction that feeds each item of the list to IdInsertConsumer, which runs against the
 * same realm and shares startTime and the caller's results list, so anything the consumer adds
 * lands there.
 */
package app.vertex.sync2;

import java.util.List;

public class BatchForEachTransaction implements io.realm.Realm.Transaction {
    public final List items;
    public final List results;
    public final long startTime;
    public final IdSyncHelper helper;

    public BatchForEachTransaction(IdSyncHelper idQueryHelper, List items, long startTime, List results) {
        this.helper = idQueryHelper;
        this.items = items;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.items);
        long startTime = this.startTime;
        List results = this.results;
        stream.forEach(new IdInsertConsumer(this, realm, startTime, results));
    }
}
