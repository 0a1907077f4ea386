// Stand-in for the proxy class Realm's build generates for RealmGroupPrivilegeEntity
// (Realm is served only with Android native libraries): its schema ("RealmGroupPrivilegeEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy extends RealmGroupPrivilegeEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmGroupPrivilegeEntityColumnInfo columnInfo;

    static final class RealmGroupPrivilegeEntityColumnInfo extends ColumnInfo {
        RealmGroupPrivilegeEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmGroupPrivilegeEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmGroupPrivilegeEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmGroupPrivilegeEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGroupPrivilegeEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmGroupPrivilegeEntity", RealmGroupPrivilegeEntity.class);
    }

    public static RealmGroupPrivilegeEntity copyOrUpdate(Realm realm, RealmGroupPrivilegeEntityColumnInfo columnInfo, RealmGroupPrivilegeEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmGroupPrivilegeEntity createDetachedCopy(RealmGroupPrivilegeEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
