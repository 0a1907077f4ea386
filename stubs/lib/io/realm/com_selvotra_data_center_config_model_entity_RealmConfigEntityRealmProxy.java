// Stand-in for the proxy class Realm's build generates for RealmConfigEntity
// (Realm is served only with Android native libraries): its schema ("RealmConfigEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy extends RealmConfigEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmConfigEntityColumnInfo columnInfo;

    static final class RealmConfigEntityColumnInfo extends ColumnInfo {
        RealmConfigEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmConfigEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmConfigEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmConfigEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmConfigEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmConfigEntity", RealmConfigEntity.class);
    }

    public static RealmConfigEntity copyOrUpdate(Realm realm, RealmConfigEntityColumnInfo columnInfo, RealmConfigEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmConfigEntity createDetachedCopy(RealmConfigEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
