package app.edge.fetch;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.VertexConsumer;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Finds the stored vertices of owner and org that involve one foreigner: those the foreigner
 * created, and unless foreignerCreateOnly is set, also those shared with the foreigner. Each match
 * is written into results as an edge with its children.
 */
public class ForeignerEdgeTransaction implements io.realm.Realm.Transaction {
    public final RealmVertexSync sync;
    public final String foreigner;
    public final boolean foreignerCreateOnly;
    public final String owner;
    public final String org;
    public final List results;

    public ForeignerEdgeTransaction(RealmVertexSync sync, String foreigner, boolean foreignerCreateOnly, String owner, String org, List results) {
        this.sync = sync;
        this.foreigner = foreigner;
        this.foreignerCreateOnly = foreignerCreateOnly;
        this.owner = owner;
        this.org = org;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmVertexEntity probe = new RealmVertexEntity();
        probe.realmSet$owner(owner);
        probe.realmSet$org(org);
        RealmQuery<RealmVertexEntity> query = sync.buildOwnerOrgQuery(realm, probe, false, true);
        if (foreignerCreateOnly) {
            query.equalTo("creator", foreigner, Case.SENSITIVE);
        } else {
            query.beginGroup();
            query.equalTo("creator", foreigner, Case.SENSITIVE);
            query.or();
            query.contains("donees.value", foreigner, Case.SENSITIVE);
            query.endGroup();
        }
        List entities = realm.copyFromRealm(query.findAll());
        if (AppUtils.isNotEmpty(entities)) {
            com.annimon.stream.Stream.of(entities).forEach(new VertexConsumer(sync, results));
        }
    }
}
