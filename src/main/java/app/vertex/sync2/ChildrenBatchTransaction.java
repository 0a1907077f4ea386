/*
 * Realm transaction body that runs one CommandSyncConsumer over every entry in ids inside the
 * single write transaction Realm supplies.
 */
package app.vertex.sync2;

import java.util.List;

public class ChildrenBatchTransaction implements io.realm.Realm.Transaction {
    public final CommandQueries dao;
    public final List ids;
    public final long startNanos;
    public final List results;

    public ChildrenBatchTransaction(CommandQueries commandRepository, List ids, long startNanos, List results) {
        this.dao = commandRepository;
        this.ids = ids;
        this.startNanos = startNanos;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // Each consumer gets this transaction, the live realm, startNanos and the shared results
        // list it appends into.
        com.annimon.stream.Stream.of(this.ids).forEach(new CommandSyncConsumer(this, realm, this.startNanos, this.results));
    }

}
