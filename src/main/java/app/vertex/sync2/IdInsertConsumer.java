/*
 * Per-id step for a BatchForEachTransaction. It looks up the id record through
 * IdSyncHelper.buildIdQuery with that transaction's helper, and inserts a new record only when
 * none exists. The id is appended to the shared ids list in both cases.
 */
package app.vertex.sync2;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import app.util.text.StringHelper;

import java.util.List;
import java.util.Objects;

public final class IdInsertConsumer implements com.annimon.stream.function.Consumer {


    public final BatchForEachTransaction service;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List ids;

    public IdInsertConsumer(BatchForEachTransaction service, io.realm.Realm realm, long startTime, List ids) {
        this.service = service;
        this.realm = realm;
        this.startTime = startTime;
        this.ids = ids;
    }

    @Override
    public final void accept(final Object item) {
        BatchForEachTransaction repository = service;
        io.realm.Realm currentRealm = realm;
        long start = startTime;
        List list = ids;
        String id = (String) item;
        Objects.requireNonNull(repository);
        RealmIdEntity entity = new RealmIdEntity();
        entity.realmSet$id(id);
        // An existing record is left untouched; only the elapsed time is logged.
        if ((RealmIdEntity) IdSyncHelper.buildIdQuery(repository.helper, currentRealm, entity).findFirst() != null) {
            StringHelper.printElapsed(start, 1000000000L);
        } else {
            // not stored yet, insert a new record for this id
            RealmIdEntity newEntity = new RealmIdEntity();
            newEntity.realmSet$id(id);
            currentRealm.insertOrUpdate(newEntity);
        }
        // This runs on both branches, so ids lists every processed id, including repeats if the
        // input repeats an id.
        list.add(id);
    }
}
