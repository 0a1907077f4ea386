/*
 * Realm transaction that finds a vertex record by record id, entity id and owner. It replaces the
 * record's children with the given list and stamps the update time. It then stores the result of
 * EntityConverter.toPureRecord in the shared one-slot result array, where a later success callback
 * can read it.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util2.CollectionUtils;
import io.realm.RealmList;

import java.util.List;

public class RecordUpsertTransaction implements io.realm.Realm.Transaction {
   public final RecordRepository repository;
   public final String recordId;
   public final String entityId;
   public final String owner;
   public final long startTime;
   public final List children;
   public final PureVertexRecordEntity[] result;

   public RecordUpsertTransaction(RecordRepository repository, String recordId, String entityId, String owner, long startTime, List children, PureVertexRecordEntity[] result) {
      this.repository = repository;
      this.recordId = recordId;
      this.entityId = entityId;
      this.owner = owner;
      this.startTime = startTime;
      this.children = children;
      this.result = result;
   }

   @Override
   public void execute(io.realm.Realm realm) {
      RealmVertexRecordEntity key = new RealmVertexRecordEntity();
      key.recordId = this.recordId;
      key.entityId = this.entityId;
      key.owner = this.owner;
      RealmVertexRecordEntity record = (RealmVertexRecordEntity) RecordRepository.buildRecordQuery(this.repository, realm, key, false, false).findFirst();
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      // With no matching record, nothing changes and result[0] keeps whatever the caller placed
      // there.
      if (record != null) {
         // handleChildren runs before the field is reassigned, so it still sees the record's
         // previous children.
         RecordRepository.handleChildren(this.repository, record);
         // The list is replaced, not appended to, so an empty or null children argument leaves the
         // record with no children.
         record.children = new RealmList<>();
         if (CollectionUtils.isNotEmpty(this.children)) {
            com.annimon.stream.Stream.of(this.children).forEach(new VertexChildrenConsumer(record));
         }
         record.updateTime = System.currentTimeMillis();
         // The record is converted after the update time is set, so the copy includes the new
         // time.
         this.result[0] = EntityConverter.toPureRecord(record);
      }
   }
}
