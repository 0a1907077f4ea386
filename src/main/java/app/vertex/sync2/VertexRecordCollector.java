/*
 * Stream consumer that queries records matching each entity id it receives together with the fixed
 * owner and org. The includeHidden and forceRefresh flags go straight to the query builder.
 * Matches are copied out with copyFromRealm and added to targets as plain records. seenIds is
 * shared across calls, so a recordId found under several entity ids is added only once.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class VertexRecordCollector implements com.annimon.stream.function.Consumer {

    public final RecordQueryTransaction dao;
    public final String owner;
    public final String org;
    public final io.realm.Realm realm;
    public final boolean includeHidden;
    public final boolean forceRefresh;
    /**
     * Caller-owned set that this consumer adds to; passing the same set to several collectors also
     * removes repeats across them.
     */
    public final Set seenIds;
    public final List targets;

    public VertexRecordCollector(RecordQueryTransaction dao, String owner, String org, io.realm.Realm realm, boolean includeHidden, boolean forceRefresh, Set seenIds, List targets) {

        this.dao = dao;
        this.owner = owner;
        this.org = org;
        this.realm = realm;
        this.includeHidden = includeHidden;
        this.forceRefresh = forceRefresh;
        this.seenIds = seenIds;
        this.targets = targets;
    }

    @Override
    public final void accept(Object o) {
        String eid = (String) o;
        RealmVertexRecordEntity entity = new RealmVertexRecordEntity();
        entity.entityId = eid;
        entity.owner = owner;
        entity.org = org;
        RecordRepository repository = dao.queryHelper;
        // Copying out means the loop reads unmanaged objects, and nothing here deletes or changes
        // stored records.
        List variants = realm.copyFromRealm(RecordRepository.buildRecordQuery(repository, realm, entity, includeHidden, forceRefresh).findAll());
        if (AppUtils.CollectionUtils.isNotEmpty(variants)) {

            Iterator iterator = variants.iterator();
            RealmVertexRecordEntity each = null;

            String ec;
            while (iterator.hasNext()) {
                each = (RealmVertexRecordEntity) iterator.next();
                ec = each.recordId;

                // skip records already collected
                if (!seenIds.contains(ec)) {
                    // For example, if entity ids e1 and e2 both return record r1, r1 joins targets
                    // once, on e1.
                    seenIds.add(ec);
                    targets.add(EntityConverter.toPureRecord(each));
                }
            }
        }
    }
}
