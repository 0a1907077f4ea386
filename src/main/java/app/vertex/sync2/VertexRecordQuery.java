/*
 * Realm write transaction that gathers plain record copies into results. It picks one source by
 * the first non-null list: recordIds, then groupIds, then memberIds, else all records of owner and
 * org. The list branches hand each entry to a per-entry consumer. The last branch converts each
 * match, runs handleChildren on it and then deletes the whole match set.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.AppUtils;
import com.annimon.stream.iterator.LazyIterator;

import java.util.Iterator;
import java.util.List;

public class VertexRecordQuery implements io.realm.Realm.Transaction {

    public final RecordRepository dao;
    public final List recordIds;
    public final String owner;
    public final long startTime;
    public final List results;
    public final List groupIds;
    public final List memberIds;
    public final String org;

    public VertexRecordQuery(RecordRepository dao, List recordIds, String owner, long startTime, List results, List groupIds, List memberIds, String org) {
        this.dao = dao;
        this.recordIds = recordIds;
        this.owner = owner;
        this.startTime = startTime;
        this.results = results;
        this.groupIds = groupIds;
        this.memberIds = memberIds;
        this.org = org;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // The test is for null, not emptiness: an empty recordIds still takes this branch, so
        // groupIds and memberIds are ignored and nothing is collected.
        if (recordIds != null) {
            com.annimon.stream.Stream.of(recordIds).forEach(new VertexRecordQueryConsumer(this, owner, realm, startTime, results));
        } else if (groupIds != null) {
            // each entry is looked up by its record id
            com.annimon.stream.Stream.of(groupIds).forEach(new RecordIdLoader(this, owner, realm, startTime, results));
        } else if (memberIds != null) {
            // each entry is looked up by its org
            com.annimon.stream.Stream.of(memberIds).forEach(new OrgRecordLoader(this, owner, realm, startTime, results));
        } else {
            // Only owner and org are given values on this query entity.
            RealmVertexRecordEntity queryEntity = new RealmVertexRecordEntity();
            queryEntity.owner = owner;
            queryEntity.org = org;
            io.realm.RealmResults many = RecordRepository.buildRecordQuery(dao, realm, queryEntity, false, false).findAll();

            Iterator iterator = new LazyIterator<>(many);
            while (iterator.hasNext()) {
                RealmVertexRecordEntity rect = (RealmVertexRecordEntity) iterator.next();
                results.add(EntityConverter.toPureRecord(rect));
                RecordRepository.handleChildren(dao, rect);
            }
            // Deletion comes after the loop because conversion and handleChildren need the managed
            // records still readable.
            many.deleteAllFromRealm();
        }
    }
}
