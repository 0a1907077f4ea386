/*
 * Loads vertices for a list of keys inside a transaction and appends them to results in the order
 * of the keys. Matching rows are copied out of Realm first, so the entities used afterwards are
 * unmanaged. With byName the keys are names, and every entity sharing a name goes through
 * VertexConsumer. Otherwise the keys are ids: each id maps to one entity, and VertexIdConsumer
 * resolves the keys against that map.
 */
package app.vertex.sync2;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;

import com.annimon.stream.iterator.LazyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VertexListTransaction implements io.realm.Realm.Transaction {
    public final List keys;
    public final boolean byName;
    public final String owner;
    public final String org;
    public final RealmVertexSync sync;
    public final List results;

    public VertexListTransaction(RealmVertexSync realmVertexSync, List keys, String owner, String org, boolean byName, List results) {
        this.sync = realmVertexSync;
        this.keys = keys;
        this.owner = owner;
        this.org = org;
        this.byName = byName;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // When nothing matches, results is left untouched.
        List entities = realm.copyFromRealm(this.sync.buildIdsQuery(realm, this.keys, this.owner, this.org, this.byName).findAll());
        if (AppUtils.isNotEmpty(entities)) {
            if (this.byName) {
                // group the entities by name, the keys are names here
                ArrayMap arrayMap = new ArrayMap<>();
                Iterator it = new LazyIterator<>(entities);
                while (it.hasNext()) {
                    RealmVertexEntity realmVertexEntity = (RealmVertexEntity) it.next();
                    // Entities with the same name collect into one list in query order; names [a,
                    // b, a] give a with 2 entities and b with 1.
                    List list = (List) (arrayMap.containsKey(realmVertexEntity.realmGet$name()) ? arrayMap.get(realmVertexEntity.realmGet$name()) : new ArrayList<>());
                    list.add(realmVertexEntity);
                    arrayMap.put(realmVertexEntity.realmGet$name(), list);
                }
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.keys);
                List results = this.results;
                // A name repeated in keys emits its group again, and names without a match are
                // skipped.
                while (stream.iterator().hasNext()) {
                    String name = (String) stream.iterator().next();
                    Objects.requireNonNull(this);
                    List list3 = (List) arrayMap.get(name);
                    if (AppUtils.isNotEmpty(list3)) {
                        com.annimon.stream.Stream.of(list3).forEach(new VertexConsumer(this.sync, results));
                    }
                }
                return;
            }
            // Sized to the entity count; when two entities share an id, the last one seen is kept.
            ArrayMap arrayMap2 = new ArrayMap<>(entities.size());
            Iterator it2 = new LazyIterator<>(entities);
            while (it2.hasNext()) {
                RealmVertexEntity realmVertexEntity2 = (RealmVertexEntity) it2.next();
                arrayMap2.put(realmVertexEntity2.realmGet$id(), realmVertexEntity2);
            }
            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.keys);
            List results = this.results;
            stream.forEach(new VertexIdConsumer(this.sync, arrayMap2, results));
        }
    }
}
