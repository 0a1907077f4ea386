// Stand-in for the proxy class Realm's build generates for RealmIdEntity
// (Realm is served only with Android native libraries): its schema ("RealmIdEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy extends RealmIdEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmIdEntityColumnInfo columnInfo;

    static final class RealmIdEntityColumnInfo extends ColumnInfo {
        RealmIdEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmIdEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmIdEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmIdEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmIdEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmIdEntity", RealmIdEntity.class);
    }

    public static RealmIdEntity copyOrUpdate(Realm realm, RealmIdEntityColumnInfo columnInfo, RealmIdEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmIdEntity createDetachedCopy(RealmIdEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
