/*
 * Runs as a Realm transaction that collects the parent vertices which list a given vertex among
 * their children. The parent query from dao is copied out with copyFromRealm. Each copy whose
 * children list holds the entity's id is turned into a plain vertex, stored in PureVertexCache and
 * appended to matches, which the caller owns and reads afterwards.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import com.annimon.stream.iterator.LazyIterator;

import app.vertex.cache.PureVertexCache;

import java.util.Iterator;
import java.util.List;

public class ChildVertexFinder implements io.realm.Realm.Transaction {

    public final RealmVertexSync dao;
    public final RealmVertexEntity entity;
    /**
     * Caller-supplied list that is only appended to, so anything already in it stays in front of
     * the new parents.
     */
    public final List matches;

    public ChildVertexFinder(RealmVertexSync dao, RealmVertexEntity entity, List matches) {
        this.dao = dao;
        this.entity = entity;
        this.matches = matches;
    }

    @Override
    public void execute(io.realm.Realm realm) {

        io.realm.RealmResults parents = dao.buildParentQueryFor(realm, entity, false).findAll();
        // copyFromRealm returns unmanaged copies, so the items read below are not live Realm
        // objects.
        List copyFromRealm = realm.copyFromRealm(parents);
        if (AppUtils.CollectionUtils.isNotEmpty(copyFromRealm)) {
            Iterator iterator = new LazyIterator<>(copyFromRealm);
            PureVertexEntity pure;
            // last is never reassigned, so every parent is tested against the same id.
            RealmVertexEntity last = entity;
            List data = matches;

            RealmVertexEntity item;
            while (iterator.hasNext()) {
                item = (RealmVertexEntity) iterator.next();
                // keep only parents whose children contain this vertex's id
                if (RecordCacheUtil.indexOfValue(item.realmGet$children(), last.realmGet$id()) >= 0) {
                    pure = EntityConverter.toPureVertex(item);
                    PureVertexCache.getInstance().putVertex(pure);
                    data.add(pure);
                }
            }
        }
    }
}
