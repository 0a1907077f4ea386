/*
 * Per-id step that collects and then deletes the stored records of one entity. Each id is put with
 * the owner into a probe for RecordRepository.buildRecordQuery. Every matching record is converted
 * into results and has its children handled, and once all are processed the whole result set is
 * deleted. Because it deletes, it must run inside a Realm write transaction.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.util.text.StringHelper;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;


import java.util.Iterator;
import java.util.List;

public final class VertexRecordQueryConsumer implements com.annimon.stream.function.Consumer {
    public final String owner;
    public final List results;
    public final VertexRecordQuery repository;
    public final io.realm.Realm realm;
    public final long startNanos;

    public VertexRecordQueryConsumer(VertexRecordQuery vertexRecordQuery, String owner, io.realm.Realm realm, long startNanos, List list) {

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
        io.realm.Realm realm = this.realm;
        long startNanos = this.startNanos;
        List list = this.results;

        RealmVertexRecordEntity realmVertexRecordEntity1 = new RealmVertexRecordEntity();
        realmVertexRecordEntity1.entityId = (String) obj;
        realmVertexRecordEntity1.owner = owner;

        io.realm.RealmResults data = RecordRepository.buildRecordQuery(vertexRecordQuery.dao, realm, realmVertexRecordEntity1, false, false).findAll();

        StringHelper.computeElapsedRatio(startNanos, 1000000000L);

        Iterator it = null;
        while (true) {

            if (it == null) {
                // The iterator is created only on the first pass and reused after that, so each
                // record is visited once.
                it = data.iterator();
            }
            Iterator resultsIterator = it;
            it = resultsIterator;
            if (resultsIterator.hasNext()) {

                RealmVertexRecordEntity rvre = (RealmVertexRecordEntity) it.next();
                list.add(EntityConverter.toPureRecord(rvre));

                //  handleChildren
                RecordRepository.handleChildren(repository.dao, rvre);


            } else {
                // Deletion waits until every record has been converted, since deleted objects
                // can't be read. For example, two records for one id add two entries, then both
                // rows are deleted; no matches adds nothing.
                data.deleteAllFromRealm();
                return;
            }
        }




    }


}
