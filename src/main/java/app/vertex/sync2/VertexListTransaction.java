package app.vertex.sync2;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.common.AppUtils;

import g.d.a.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VertexListTransaction implements i.b.y.a {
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
    public void a(i.b.y realm) {
        // If nothing matches, results is left untouched.
        List entities = realm.v(this.sync.buildIdsQuery(realm, this.keys, this.owner, this.org, this.byName).h());
        if (AppUtils.isNotEmpty(entities)) {
            // In by-name mode, output follows the order of the keys, and every entity sharing a
            // name is emitted as a group. For example, keys [a, b] with rows b1, a1, a2 give a1,
            // a2, b1.
            if (this.byName) {
                // group the entities by name, the keys are names here
                ArrayMap arrayMap = new ArrayMap<>();
                Iterator it = new i_2<>(entities);
                while (it.hasNext()) {
                    RealmVertexEntity realmVertexEntity = (RealmVertexEntity) it.next();
                    // Several rows may share a name, so each name maps to a list rather than a
                    // single row.
                    List list = (List) (arrayMap.containsKey(realmVertexEntity.realmGet$name()) ? arrayMap.get(realmVertexEntity.realmGet$name()) : new ArrayList<>());
                    list.add(realmVertexEntity);
                    arrayMap.put(realmVertexEntity.realmGet$name(), list);
                }
                g.d.a.o_2 stream = g.d.a.o_2.h(this.keys);
                List results = this.results;
                while (stream.a.hasNext()) {
                    String name = (String) stream.a.next();
                    Objects.requireNonNull(this);
                    // A key with no matching name adds nothing. A key repeated in keys emits its
                    // group once per repetition.
                    List list3 = (List) arrayMap.get(name);
                    if (AppUtils.isNotEmpty(list3)) {
                        g.d.a.o_2.h(list3).e(new VertexConsumer(this, results));
                    }
                }
                return;
            }
            ArrayMap arrayMap2 = new ArrayMap<>(entities.size());
            Iterator it2 = new i_2<>(entities);
            while (it2.hasNext()) {
                RealmVertexEntity realmVertexEntity2 = (RealmVertexEntity) it2.next();
                // Keyed by id: if two rows share an id, the later one replaces the earlier in the
                // map.
                arrayMap2.put(realmVertexEntity2.realmGet$id(), realmVertexEntity2);
            }
            g.d.a.o_2 stream = g.d.a.o_2.h(this.keys);
            List results = this.results;
            stream.e(new VertexIdConsumer(this, arrayMap2, results));
        }
    }
}
