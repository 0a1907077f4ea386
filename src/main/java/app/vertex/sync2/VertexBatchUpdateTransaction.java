/*
 * Realm transaction body that feeds every entry of items to a GroupMemberDeleteConsumer. The
 * consumer is built from this transaction together with the timestamp, owner, org, the live realm,
 * startNanos and the two child lists. Those lists are handed over as the same instances this
 * object holds, so whatever the consumer adds to them is visible to anyone else holding them.
 */
package app.vertex.sync2;

import app.util.AppUtils;

import java.util.List;

public class VertexBatchUpdateTransaction implements io.realm.Realm.Transaction {
    public final RealmVertexSync dao;
    public final List items;
    public final long timestamp;
    public final String owner;
    public final String org;
    public final long startNanos;
    public final List children;
    public final List extraChildren;

    public VertexBatchUpdateTransaction(RealmVertexSync vertexRepository, List items, long timestamp, String owner, String org, long startNanos, List children, List extraChildren) {
        this.dao = vertexRepository;
        this.items = items;
        this.timestamp = timestamp;
        this.owner = owner;
        this.org = org;
        this.startNanos = startNanos;
        this.children = children;
        this.extraChildren = extraChildren;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // When items is empty, the stream is skipped and the transaction writes nothing.
        if (AppUtils.isNotEmpty(this.items)) {
            com.annimon.stream.Stream.of(this.items).forEach(new GroupMemberDeleteConsumer(this, this.timestamp, this.owner, this.org, realm, this.startNanos, this.children, this.extraChildren));
        }
    }

}
