/*
 * Acts as the body of a Realm transaction that collects vertex records into records, with no
 * recordId added twice. When entityIds is non-empty, each id goes to VertexRecordCollector, which
 * shares the seen-id set. Otherwise, every record matching owner, org and categoryId under the
 * hidden and deleted flags is queried, copied out of Realm and converted.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.AppUtils;

import com.annimon.stream.iterator.LazyIterator;
import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecordQueryTransaction implements io.realm.Realm.Transaction {

  public final RecordRepository queryHelper;
  public final List entityIds;
  public final String owner;
  public final String org;
  public final boolean includeHidden;
  public final boolean includeDeleted;
  public final List records;
  public final String categoryId;

  public RecordQueryTransaction(RecordRepository queryHelper, List entityIds,
      String owner, String org, boolean includeHidden, boolean includeDeleted,
      List records, String categoryId) {
    this.queryHelper = queryHelper;
    this.entityIds = entityIds;
    this.owner = owner;
    this.org = org;
    this.includeHidden = includeHidden;
    this.includeDeleted = includeDeleted;
    this.records = records;
    this.categoryId = categoryId;
  }

  @Override
  public void execute(io.realm.Realm realm) {
    // Created per execute call, so duplicates are filtered only within one run, not across runs.
    Set seenIds = new HashSet();
    if (AppUtils.CollectionUtils.isNotEmpty(entityIds)) {
      Stream.of(entityIds).forEach(new VertexRecordCollector(this, owner, org, realm, includeHidden, includeDeleted, seenIds, records));
    } else {
      RealmVertexRecordEntity query = new RealmVertexRecordEntity();
      query.owner = owner;
      query.org = org;
      query.categoryId = categoryId;

      List results =
          realm.copyFromRealm(RecordRepository.buildRecordQuery(queryHelper, realm, query, includeHidden, includeDeleted).findAll());
      if (AppUtils.CollectionUtils.isNotEmpty(results)) {
        Iterator iterator = new LazyIterator<>(results);
        List target = records;
        while (iterator.hasNext()) {
          RealmVertexRecordEntity entity = (RealmVertexRecordEntity) iterator.next();
          // Each record id is added only once.
          if (!seenIds.contains(entity.recordId)) {
            seenIds.add(entity.recordId);
            target.add(EntityConverter.toPureRecord(entity));
          }
        }
      }
    }
  }
}
