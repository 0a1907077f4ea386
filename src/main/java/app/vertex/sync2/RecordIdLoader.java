/*
 * Stream consumer that queries records by recordId and the given owner, once per id it receives.
 * It adds a plain copy of each match to target and passes it to RecordRepository.handleChildren,
 * then deletes the whole result from Realm. VertexRecordQuery uses it for its groupIds list, so
 * those entries are matched as record ids. It needs an open write transaction because of the
 * delete.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.AppUtils;
import app.util.text.StringHelper;

import java.util.Iterator;
import java.util.List;

public final class RecordIdLoader implements com.annimon.stream.function.Consumer {

    public final VertexRecordQuery task;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List target;

    public RecordIdLoader(VertexRecordQuery task, String owner, io.realm.Realm realm, long startTime, List target) {
        this.task = task;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        String id = (String) o;
        RealmVertexRecordEntity realmVertexRecordEntity = new RealmVertexRecordEntity();
        realmVertexRecordEntity.recordId = id;
        realmVertexRecordEntity.owner = owner;
        io.realm.RealmResults results = RecordRepository.buildRecordQuery(task.dao, realm, realmVertexRecordEntity, false, false).findAll();
        StringHelper.computeElapsedRatio(startTime, 1000000000L);
        RealmVertexRecordEntity record = null;
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            record = (RealmVertexRecordEntity) iterator.next();
            // Copies are taken before deleteAllFromRealm, after which the managed records can no
            // longer be read.
            target.add(EntityConverter.toPureRecord(record));
            RecordRepository.handleChildren(task.dao, record);
        }
        results.deleteAllFromRealm();
    }
}
