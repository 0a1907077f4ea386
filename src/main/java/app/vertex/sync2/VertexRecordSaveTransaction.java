/*
 * Realm transaction that inserts a vertex record only when no record with the same recordId and
 * owner exists yet, and puts the resulting pure record in a one-slot output array. If a record is
 * found, the stored version is returned and the incoming one is dropped without any write.
 */
package app.vertex.sync2;

import app.util.AppUtils;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

public class VertexRecordSaveTransaction implements io.realm.Realm.Transaction {
    public final RecordRepository repository;
    public final RealmVertexRecordEntity recordEntity;
    public final long startNanos;
    public final PureVertexRecordEntity[] output;

    public VertexRecordSaveTransaction(RecordRepository recordRepository, RealmVertexRecordEntity realmVertexEntity, long startNanos, PureVertexRecordEntity[] pureVertexRecordEntityArr) {

        this.repository = recordRepository;
        this.recordEntity = realmVertexEntity;
        this.startNanos = startNanos;
        this.output = pureVertexRecordEntityArr;
    }


    @Override
    public void execute(io.realm.Realm realm) {

        // Only recordId and owner are copied into the probe, so other fields of the incoming
        // record don't affect the lookup.
        RealmVertexRecordEntity realmVertexRecordEntity2 = new RealmVertexRecordEntity();
        realmVertexRecordEntity2.recordId = recordEntity.recordId;
        realmVertexRecordEntity2.owner = recordEntity.owner;
        RealmVertexRecordEntity originData = (RealmVertexRecordEntity) RecordRepository.buildRecordQuery(repository, realm, realmVertexRecordEntity2, false, false).findFirst();

        if (originData != null) {

            long computeElapsedRatio = (System.nanoTime() - startNanos) / 1000000000L;
            output[0] = EntityConverter.toPureRecord(originData);
        } else {
            realm.insertOrUpdate(recordEntity);
            // Converted from the incoming object, since insertOrUpdate returns nothing managed to
            // read back.
            output[0] = EntityConverter.toPureRecord(recordEntity);
        }
    }
}
