/*
 * Stream consumer that loads every record of one org and owner for each org id it receives. It
 * adds a plain copy of each to target and calls RecordRepository.handleChildren on it, then
 * deletes all the matched records from Realm. It must run inside a write transaction, since it
 * ends with deleteAllFromRealm.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.AppUtils;
import app.util.text.StringHelper;

import java.util.Iterator;
import java.util.List;

public final class OrgRecordLoader implements com.annimon.stream.function.Consumer {

    public final VertexRecordQuery task;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List target;

    public OrgRecordLoader(VertexRecordQuery task, String owner, io.realm.Realm realm, long startTime, List target) {
        this.task = task;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        String id = (String) o;
        RealmVertexRecordEntity record = new RealmVertexRecordEntity();
        record.org = id;
        record.owner = owner;
        io.realm.RealmResults results = RecordRepository.buildRecordQuery(task.dao, realm, record, false, false).findAll();
        StringHelper.computeElapsedRatio(startTime, 1000000000L);
        record = null;
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            record = (RealmVertexRecordEntity) iterator.next();
            // Conversion and handleChildren happen before the delete below, while each managed
            // record can still be read.
            target.add(EntityConverter.toPureRecord(record));
            RecordRepository.handleChildren(task.dao, record);
        }
        results.deleteAllFromRealm();
    }
}
