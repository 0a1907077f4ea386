// Stand-in for the proxy class Realm's build generates for StringValueEntity
// (Realm is served only with Android native libraries): its schema ("RealmString"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_database_realm_model_RealmStringRealmProxy extends StringValueEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmStringColumnInfo columnInfo;

    static final class RealmStringColumnInfo extends ColumnInfo {
        RealmStringColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmString");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmStringColumnInfo) context.getColumnInfo();
    }

    public static RealmStringColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmStringColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmString", StringValueEntity.class);
    }

    public static StringValueEntity copyOrUpdate(Realm realm, RealmStringColumnInfo columnInfo, StringValueEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static StringValueEntity createDetachedCopy(StringValueEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
