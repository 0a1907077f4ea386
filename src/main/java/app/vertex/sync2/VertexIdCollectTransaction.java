/*
 * Realm transaction body that removes id records and gathers their ids into results. With a given
 * ids list, each id is handed to IdDeleteConsumer. With null, every record returned by
 * buildIdQuery with a null filter is read and then deleted in one call.
 */
package app.vertex.sync2;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import java.util.Iterator;
import java.util.List;

public class VertexIdCollectTransaction implements io.realm.Realm.Transaction {
    public final IdSyncHelper dao;
    public final List ids;
    public final long startTime;
    public final List results;

    public VertexIdCollectTransaction(IdSyncHelper idHelper, List ids, long startTime, List results) {
        this.dao = idHelper;
        this.ids = ids;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // A null list means every record the query returns, while an empty list processes nothing.
        if (this.ids != null) {
            com.annimon.stream.Stream.of(this.ids).forEach(new IdDeleteConsumer(this, realm, this.startTime, this.results));
        } else {
            io.realm.RealmResults idResults = IdSyncHelper.buildIdQuery(this.dao, realm, null).findAll();
            Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(idResults);
            while (iterator.hasNext()) {
                this.results.add(((RealmIdEntity) iterator.next()).realmGet$id());
            }
            // The ids are copied out before deleteAllFromRealm, because the managed records can no
            // longer be read once deleted.
            idResults.deleteAllFromRealm();
        }
    }

}
