/*
 * Transaction body that walks itemIds and applies a NotificationUpsertConsumer to each element.
 * Every call gets the same realm, timestamp and originVertexRecords list.
 */
package app.vertex.sync2;

import java.util.List;

public class TransactionTask implements io.realm.Realm.Transaction
{
    public final long timestamp;
    public final List itemIds;
    public final List originVertexRecords;
    public final NotificationRepository notificationRepository;
    
    /**
     * The first list becomes itemIds and the second becomes originVertexRecords. Both are raw
     * List, so swapping them at a call site still compiles.
     */
    public TransactionTask(final NotificationRepository notificationRepository, final List list, final long timestamp, final List list2) {
        this.notificationRepository = notificationRepository;
        this.itemIds = list;
        this.timestamp = timestamp;
        this.originVertexRecords = list2;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(itemIds);
        long timestamp = this.timestamp;
        List originVertexRecords = this.originVertexRecords;
        stream.forEach(new NotificationUpsertConsumer(this, realm, timestamp, originVertexRecords));
    }
}
