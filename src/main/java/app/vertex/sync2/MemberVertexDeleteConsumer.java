/*
 * Removes one vertex row whose version fails the start-time check, after first cleaning up around
 * it. For a project org it adds the results of expunging the row's children and note children to
 * updates. Every removal also evicts the pure vertex from VertexCache, reports it in deletedOut,
 * clears its child and list links and logs it, before the row itself is deleted. Rows that are
 * kept cause no writes.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import g.r.e.a.vertex.cache.VertexCache;

import java.util.List;

public final class MemberVertexDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final VertexBatchUpdateTransaction helper;

    public final long startTime;

    public final String org;
    public final String owner;


    public final io.realm.Realm realm;
    public final List updates;
    public final List deletedOut;

    /**
     * startTime is compared with each row's version, so it must use the same unit as version.
     */
    public MemberVertexDeleteConsumer(VertexBatchUpdateTransaction helper, long startTime, String org, String owner, io.realm.Realm realm, List updates, List deletedOut) {
        this.helper = helper;
        this.startTime = startTime;
        this.org = org;
        this.owner = owner;
        this.realm = realm;
        this.updates = updates;
        this.deletedOut = deletedOut;
    }

    @Override
    public final void accept(Object o) {

        VertexBatchUpdateTransaction helper = this.helper;
        long startTime = this.startTime;
        String org = this.org;
        String owner = this.owner;
        io.realm.Realm realm = this.realm;
        List updates = this.updates;
        List deletedOut = this.deletedOut;
        RealmVertexEntity remote = (RealmVertexEntity)o;
        // A null element is skipped without any effect.
        if (remote != null) {
            String tag = RealmVertexSync.TAG;
            remote.realmGet$version();
            remote.realmGet$name();
            remote.realmGet$id();
            // only entries older than the start time are removed
            if (startTime <= remote.realmGet$version()) {
                remote.realmGet$name();
                remote.realmGet$id();
            } else {
                // isProjectId looks only at org. The probe built here carries id, owner and org
                // for the two expunge calls.
                if (app.vertex.cache.VertexHelper.isProjectId(org)) {
                    RealmVertexEntity realmEntity = new RealmVertexEntity();
                    realmEntity.realmSet$id(remote.realmGet$id());
                    realmEntity.realmSet$owner(owner);
                    realmEntity.realmSet$org(org);
                    // Both expunge results go into updates, children first and then note children.
                    updates.add(RealmVertexSync.expungeChildren(helper.dao, realm, realmEntity, org, remote.realmGet$id(), startTime));
                    updates.add(RealmVertexSync.expungeNoteChildren(helper.dao, realm, realmEntity, org, remote.realmGet$id(), startTime));
                }
                // The pure vertex is built while remote is still managed and readable. The same
                // object is evicted from the cache and reported in deletedOut.
                PureVertexEntity pureEntity = helper.dao.loadPureVertex(remote, false);
                VertexCache.getInstance().remove(pureEntity);
                deletedOut.add(pureEntity);
                RealmVertexSync.clearChildren(helper.dao, remote);
                RealmVertexSync.clearVertexLists(helper.dao, remote);
                LogUtils.log(Log.VERBOSE, tag,
                        "deleteByGroupMemberAsync: realmVertexEntity=" + remote + " owner=" + owner + " org=" + org);
                // Must stay last, because clearChildren, clearVertexLists and the log line all read
                // remote.
                remote.deleteFromRealm();
            }
        }
    }
}
