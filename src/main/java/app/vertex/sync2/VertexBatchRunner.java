/*
 * Realm transaction that feeds each entry of ids, in order, to one ConfigSaveConsumer. That
 * consumer is built with this runner, the transaction's Realm, startTime and target, so every
 * entry is handled within the same write.
 */
package app.vertex.sync2;

import java.util.List;

public class VertexBatchRunner implements io.realm.Realm.Transaction {

    public final ConfigQueryHelper dao;
    public final List ids;
    public final long startTime;
    public final List target;


    public VertexBatchRunner(ConfigQueryHelper dao, List ids, long startTime, List results) {
        this.dao = dao;
        this.ids = ids;
        this.startTime = startTime;
        this.target = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        com.annimon.stream.Stream.of(ids).forEach(new ConfigSaveConsumer(this, realm, startTime, target));
    }
}
