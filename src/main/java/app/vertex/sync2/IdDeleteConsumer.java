/*
 * Per-id step for a VertexIdCollectTransaction, run inside its Realm transaction. It looks up the
 * stored id record through IdSyncHelper.buildIdQuery with that transaction's dao, deletes the
 * record when found, and appends the deleted id to the shared ids list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import app.util.text.StringHelper;

import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

public final class IdDeleteConsumer implements com.annimon.stream.function.Consumer {


    public final VertexIdCollectTransaction service;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List ids;

    public IdDeleteConsumer(VertexIdCollectTransaction service, io.realm.Realm realm, long startTime, List ids) {
        this.service = service;
        this.realm = realm;
        this.startTime = startTime;
        this.ids = ids;
    }

    @Override
    public final void accept(final Object item) {
        VertexIdCollectTransaction repository = service;
        Objects.requireNonNull(repository);
        io.realm.Realm currentRealm = realm;
        long start = startTime;
        List list = ids;
        String idInIt = (String) item;
        RealmIdEntity entity = new RealmIdEntity();
        entity.realmSet$id(idInIt);
        RealmQuery<RealmIdEntity> query = IdSyncHelper.buildIdQuery(repository.dao, currentRealm, entity);
        entity = query.findFirst();

        // The elapsed time is logged for every id, whether or not a record was found.
        StringHelper.printElapsed(start, 1000000000L);
        // An id is deleted and listed only when a record exists and the id is non-null and not
        // whitespace-only; for example, "  " is never deleted even if a record matches it.
        if (entity != null && idInIt != null && !idInIt.trim().isEmpty()) {
            entity.deleteFromRealm();
            list.add(idInIt);
        }
    }
}
