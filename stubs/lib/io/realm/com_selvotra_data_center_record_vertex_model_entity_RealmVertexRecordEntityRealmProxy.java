// Stand-in for the proxy class Realm's build generates for RealmVertexRecordEntity
// (Realm is served only with Android native libraries): its schema ("RealmVertexRecordEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy extends RealmVertexRecordEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmVertexRecordEntityColumnInfo columnInfo;

    static final class RealmVertexRecordEntityColumnInfo extends ColumnInfo {
        RealmVertexRecordEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmVertexRecordEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmVertexRecordEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmVertexRecordEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVertexRecordEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmVertexRecordEntity", RealmVertexRecordEntity.class);
    }

    public static RealmVertexRecordEntity copyOrUpdate(Realm realm, RealmVertexRecordEntityColumnInfo columnInfo, RealmVertexRecordEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmVertexRecordEntity createDetachedCopy(RealmVertexRecordEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
