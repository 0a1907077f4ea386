/*
 * Stream consumer that upserts one follow entity per call inside an open write transaction. It
 * looks up a stored follow by followId, vertexId and owner. On a hit only the incoming sortKey is
 * applied. On a miss both createTime and updateTime are stamped with the current clock and the
 * incoming entity is inserted. In both cases the resulting pure follow is put into PelbeTixCache
 * and appended to the shared results list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import app.util.AppUtils;
import app.vertex.follow.cache.PelbeTixCache;

import java.util.List;
import java.util.Objects;

public final class FollowUpsertConsumer implements com.annimon.stream.function.Consumer {
    public final io.realm.Realm realm;
    public final long startTime;
    public final List results;
    public final ForEachVertexTransaction service;

    public FollowUpsertConsumer(ForEachVertexTransaction followService, io.realm.Realm realm, long startTime, List results) {
        this.service = followService;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public final void accept(Object obj) {
        ForEachVertexTransaction service = this.service;
        io.realm.Realm realm = this.realm;
        long startTime = this.startTime;
        List list = this.results;
        RealmPelbeTixEntity realmPelbeTixEntity = (RealmPelbeTixEntity) obj;
        Objects.requireNonNull(service);
        RealmPelbeTixEntity query = new RealmPelbeTixEntity();
        query.realmSet$followId(realmPelbeTixEntity.realmGet$followId());
        query.realmSet$vertexId(realmPelbeTixEntity.realmGet$vertexId());
        query.realmSet$owner(realmPelbeTixEntity.realmGet$owner());
        RealmPelbeTixEntity realmPelbeTixEntity2 = service.repository.buildFollowQuery(realm, query, false).findFirst();
        if (realmPelbeTixEntity2 != null) {
            long elapsedSeconds = (System.nanoTime() - startTime) / 1000000000L;
            // Only sortKey is taken from the incoming entity; its other fields, times included,
            // stay as stored.
            realmPelbeTixEntity2.realmSet$sortKey(realmPelbeTixEntity.realmGet$sortKey());
            PurePelbeTixEntity pure = EntityConverter.toPureFollow(realmPelbeTixEntity2);
            PelbeTixCache.getInstance().put(pure);
            list.add(pure);
            return;
        }
        // One clock reading feeds both stamps, so a new follow has equal createTime and
        // updateTime.
        long currentTimeMillis = System.currentTimeMillis();
        realmPelbeTixEntity.realmSet$createTime(currentTimeMillis);
        realmPelbeTixEntity.realmSet$updateTime(currentTimeMillis);
        // The incoming entity is changed in place before insertion, so the caller's object carries
        // the new times.
        realm.insertOrUpdate(realmPelbeTixEntity);
        PurePelbeTixEntity pure2 = EntityConverter.toPureFollow(realmPelbeTixEntity);
        PelbeTixCache.getInstance().put(pure2);
        list.add(pure2);
    }
}
