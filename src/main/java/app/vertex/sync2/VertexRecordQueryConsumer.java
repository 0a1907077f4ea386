package app.vertex.sync2;

import app.common.AppUtils;
import app.util.text.StringHelper;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import io.realm.internal.OsResults;

import java.util.Iterator;
import java.util.List;

/**
 * For each entity id, converts every record of this owner that matches it into results, then
 * handles that record's children.
 */
public final class VertexRecordQueryConsumer implements g.d.a.q.b {
    public final String owner;
    public final List results;
    public final VertexRecordQuery repository;
    public final i.b.y realm;
    public final long startNanos;

    public VertexRecordQueryConsumer(VertexRecordQuery vertexRecordQuery, String owner, i.b.y realm, long startNanos, List list) {

        this.repository = vertexRecordQuery;
        this.owner = owner;
        this.realm = realm;
        this.startNanos = startNanos;
        this.results = list;
    }

    @Override
    public final void accept(Object obj) {
        VertexRecordQuery vertexRecordQuery = this.repository;
        String owner = this.owner;
        i.b.y realm = this.realm;
        long startNanos = this.startNanos;
        List list = this.results;

        RealmVertexRecordEntity realmVertexRecordEntity1 = new RealmVertexRecordEntity();
        realmVertexRecordEntity1.realmSet$entityId((String) obj);
        realmVertexRecordEntity1.realmSet$owner(owner);

        // Records are matched by entityId and owner only.
        i.b.v data = RecordRepository.buildRecordQuery(vertexRecordQuery.dao, realm, realmVertexRecordEntity1, false, false).h();

        String tag = RecordRepository.TAG;
        StringHelper.computeElapsedRatio(startNanos, 1000000000L);

        Iterator it = null;
        while (true) {

            // The iterator is created once on the first pass, and the loop ends when it runs out.
            if (it == null) {
                it = data.iterator();
            }
            OsResults.a resultsIterator = (OsResults.a) it;
            it = resultsIterator;
            if (resultsIterator.hasNext()) {

                RealmVertexRecordEntity rvre = (RealmVertexRecordEntity) it.next();
                // The converted record is added before handleChildren runs on the stored one.
                list.add(AppUtils.CollectionUtils.toPureVertexRecord(rvre));

                //  handleChildren
                RecordRepository.handleChildren(repository.dao, rvre);


            } else {
                data.b();
                return;
            }
        }




    }


}
