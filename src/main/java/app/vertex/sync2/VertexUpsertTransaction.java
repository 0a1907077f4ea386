/*
 * Realm transaction body that looks up the stored vertex for id, owner and org. If the vertex
 * exists, it passes name and creator to addChild, or to addNoteChild when forceUpdate is true. It
 * then stamps the row and publishes a pure copy through slot 0 of the caller's holder array. When
 * no row matches, nothing is written and the holder is left as it was.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

public class VertexUpsertTransaction implements io.realm.Realm.Transaction {

    public final RealmVertexSync helper;

    public final String id;



    public final String owner;
    public final String org;


    public final long startNanos;

    public final boolean forceUpdate;

    public final String name;
    public final String creator;
    /**
     * Holder that the transaction writes into, so the caller can read the vertex after execute
     * returns. It must have at least one element.
     */
    public final PureVertexEntity[] outHolder;


    public VertexUpsertTransaction(RealmVertexSync helper, String id, String owner, String org, long startTime, boolean forceUpdate, String name, String creator, PureVertexEntity[] outHolder) {
        this.helper = helper;
        this.id = id;
        this.owner = owner;
        this.org = org;
        this.startNanos = startTime;
        this.forceUpdate = forceUpdate;
        this.name = name;
        this.creator = creator;
        this.outHolder = outHolder;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmVertexEntity remote = new RealmVertexEntity();
        remote.realmSet$id(id);
        remote.realmSet$owner(owner);
        remote.realmSet$org(org);
        // The probe's creator is set from owner, not from the creator field, which is used only
        // for the child call.
        remote.realmSet$creator(owner);
        // findFirst gives null when no row matches, and that skips every write below.
        RealmVertexEntity local = helper.buildOwnerOrgQuery(realm, remote, false, false).findFirst();
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;

        if (local != null) {
            if (!forceUpdate) {
                RealmVertexSync.addChild(helper, local, name, creator);
            } else {
                RealmVertexSync.addNoteChild(helper, local, name, creator);
            }

            // version and updateTime share one timestamp. version is the value
            // MemberVertexDeleteConsumer compares against its startTime.
            long now = System.currentTimeMillis();
            local.realmSet$version(now);
            local.realmSet$updateTime(now);
            // The copy is taken after both timestamps are written.
            outHolder[0] = helper.loadPureVertex(local, false);
        }
    }
}
