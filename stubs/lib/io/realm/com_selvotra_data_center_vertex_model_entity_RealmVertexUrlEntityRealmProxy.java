// Stand-in for the proxy class Realm's build generates for RealmVertexUrlEntity
// (Realm is served only with Android native libraries): its schema ("RealmVertexUrlEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy extends RealmVertexUrlEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmVertexUrlEntityColumnInfo columnInfo;

    static final class RealmVertexUrlEntityColumnInfo extends ColumnInfo {
        RealmVertexUrlEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmVertexUrlEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmVertexUrlEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmVertexUrlEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVertexUrlEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmVertexUrlEntity", RealmVertexUrlEntity.class);
    }

    public static RealmVertexUrlEntity copyOrUpdate(Realm realm, RealmVertexUrlEntityColumnInfo columnInfo, RealmVertexUrlEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmVertexUrlEntity createDetachedCopy(RealmVertexUrlEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
