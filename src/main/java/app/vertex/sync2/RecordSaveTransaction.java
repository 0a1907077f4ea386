/*
 * Realm transaction body that rewrites the children of every stored record matching one entity id
 * and owner. For each match, it first hands the record to RecordRepository.handleChildren and then
 * gives it a fresh, empty children list. It refills that list through a RecordChildrenConsumer
 * from the supplied children, stamps updateTime with the current wall-clock millis, and appends a
 * pure copy to results. A null or empty children list leaves each matched record with no children.
 */
package app.vertex.sync2;

import app.util2.CollectionUtils;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import com.annimon.stream.iterator.LazyIterator;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RecordSaveTransaction implements io.realm.Realm.Transaction {

    public final RecordRepository helper;
    public final String entityId;
    public final String owner;
    public final long startNanos;
    public final List children;
    public final List results;

    public RecordSaveTransaction(RecordRepository helper, String entityId, String owner, long startNanos, List children, List results) {
        this.helper = helper;
        this.entityId = entityId;
        this.owner = owner;
        this.startNanos = startNanos;
        this.children = children;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmVertexRecordEntity param = new RealmVertexRecordEntity();
        param.entityId = entityId;
        param.owner = owner;
        io.realm.RealmResults records = RecordRepository.buildRecordQuery(helper, realm, param, false, false).findAll();

        long now = System.nanoTime();
        long end = (now - startNanos) / 1000000000;

        if (CollectionUtils.isNotEmpty(records)) {
            Iterator iterator = new LazyIterator<>(records);
            List children = this.children;
            List results = this.results;
            while (iterator.hasNext()) {
                RealmVertexRecordEntity record = (RealmVertexRecordEntity) iterator.next();
                // This runs while the record still holds its old children list, before the
                // replacement below.
                RecordRepository.handleChildren(helper, record);
                record.children = new io.realm.RealmList<>();
                if (CollectionUtils.isNotEmpty(children)) {
                    Objects.requireNonNull(children);
                    // A new consumer per record binds each supplied child to that record alone.
                    RecordChildrenConsumer consumer = new RecordChildrenConsumer(record);
                    Iterator childIterator = children.iterator();
                    while (childIterator.hasNext()) {
                        consumer.accept(childIterator.next());
                    }
                }
                record.updateTime = System.currentTimeMillis();
                results.add(EntityConverter.toPureRecord(record));
            }
        }
    }
}
