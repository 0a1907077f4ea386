/*
 * Realm transaction that runs IdSyncHelper's id query with a null argument and appends the id of
 * each matching RealmIdEntity to the caller's list.
 */
package app.vertex.sync2;

import io.realm.RealmResults;
import io.realm.Realm;
import app.util.stream.EntrySetIterator;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import java.util.Iterator;
import java.util.List;

public class IdCollectTask implements Realm.Transaction {
    public final IdSyncHelper helper;
    public final List ids;

    public IdCollectTask(IdSyncHelper idSyncHelper, List list) {
        this.helper = idSyncHelper;
        this.ids = list;
    }

    @Override
    public void execute(Realm taskRunner) {
        RealmResults findAll = IdSyncHelper.buildIdQuery(this.helper, taskRunner, null).findAll();
        Iterator it = new EntrySetIterator<>(findAll);
        while (it.hasNext()) {
            // Ids are read from the managed results while the transaction is still open. Only the
            // id values are kept, not the entities.
            this.ids.add(((RealmIdEntity) it.next()).realmGet$id());
        }
    }
}
