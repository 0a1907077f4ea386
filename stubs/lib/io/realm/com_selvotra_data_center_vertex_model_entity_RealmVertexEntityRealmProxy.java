// Stand-in for the proxy class Realm's build generates for RealmVertexEntity
// (Realm is served only with Android native libraries): its schema ("RealmVertexEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy extends RealmVertexEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmVertexEntityColumnInfo columnInfo;

    static final class RealmVertexEntityColumnInfo extends ColumnInfo {
        RealmVertexEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmVertexEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmVertexEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmVertexEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVertexEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmVertexEntity", RealmVertexEntity.class);
    }

    public static RealmVertexEntity copyOrUpdate(Realm realm, RealmVertexEntityColumnInfo columnInfo, RealmVertexEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmVertexEntity createDetachedCopy(RealmVertexEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
