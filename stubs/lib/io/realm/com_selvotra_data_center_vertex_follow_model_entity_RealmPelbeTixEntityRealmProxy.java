// Stand-in for the proxy class Realm's build generates for RealmPelbeTixEntity
// (Realm is served only with Android native libraries): its schema ("RealmPelbeTixEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy extends RealmPelbeTixEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmPelbeTixEntityColumnInfo columnInfo;

    static final class RealmPelbeTixEntityColumnInfo extends ColumnInfo {
        RealmPelbeTixEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmPelbeTixEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmPelbeTixEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmPelbeTixEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPelbeTixEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmPelbeTixEntity", RealmPelbeTixEntity.class);
    }

    public static RealmPelbeTixEntity copyOrUpdate(Realm realm, RealmPelbeTixEntityColumnInfo columnInfo, RealmPelbeTixEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmPelbeTixEntity createDetachedCopy(RealmPelbeTixEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
