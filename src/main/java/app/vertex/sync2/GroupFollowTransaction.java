/*
 * Realm transaction body that walks idList and runs an AddressBookDeleteConsumer for each ID. The
 * consumer is built from this transaction, the owner, the realm passed to execute, the timestamp
 * and groups.
 */
package app.vertex.sync2;

import java.util.List;

public class GroupFollowTransaction implements io.realm.Realm.Transaction {
    public final AddressBookRepository parent;
    public final List idList;
    public final String ownerId;

    public final long timestamp;

    public final List groups;

    @Override
    public void execute(io.realm.Realm realm) {
        // The consumer gets the realm handed to execute, so its writes join this transaction; an
        // empty idList makes the transaction a no-op.
        com.annimon.stream.Stream.of(idList)
                .forEach(new AddressBookDeleteConsumer(this, ownerId, realm, timestamp, groups));
    }

    public GroupFollowTransaction(AddressBookRepository parent, List idList, String ownerId, long timestamp, List groups) {
        super();
        this.parent = parent;
        this.idList = idList;
        this.ownerId = ownerId;
        this.timestamp = timestamp;
        this.groups = groups;
    }
}
