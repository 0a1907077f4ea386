// Stand-in for the proxy class Realm's build generates for RealmCommandEntity
// (Realm is served only with Android native libraries): its schema ("RealmCommandEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy extends RealmCommandEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmCommandEntityColumnInfo columnInfo;

    static final class RealmCommandEntityColumnInfo extends ColumnInfo {
        RealmCommandEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmCommandEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmCommandEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmCommandEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCommandEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmCommandEntity", RealmCommandEntity.class);
    }

    public static RealmCommandEntity copyOrUpdate(Realm realm, RealmCommandEntityColumnInfo columnInfo, RealmCommandEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmCommandEntity createDetachedCopy(RealmCommandEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
