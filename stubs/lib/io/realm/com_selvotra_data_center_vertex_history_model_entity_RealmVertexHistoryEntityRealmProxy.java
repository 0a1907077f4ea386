// Stand-in for the proxy class Realm's build generates for RealmVertexHistoryEntity
// (Realm is served only with Android native libraries): its schema ("RealmVertexHistoryEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy extends RealmVertexHistoryEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmVertexHistoryEntityColumnInfo columnInfo;

    static final class RealmVertexHistoryEntityColumnInfo extends ColumnInfo {
        RealmVertexHistoryEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmVertexHistoryEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmVertexHistoryEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmVertexHistoryEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVertexHistoryEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmVertexHistoryEntity", RealmVertexHistoryEntity.class);
    }

    public static RealmVertexHistoryEntity copyOrUpdate(Realm realm, RealmVertexHistoryEntityColumnInfo columnInfo, RealmVertexHistoryEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmVertexHistoryEntity createDetachedCopy(RealmVertexHistoryEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
