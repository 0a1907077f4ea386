// Stand-in for the proxy class Realm's build generates for RealmGroupEntity
// (Realm is served only with Android native libraries): its schema ("RealmGroupEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy extends RealmGroupEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmGroupEntityColumnInfo columnInfo;

    static final class RealmGroupEntityColumnInfo extends ColumnInfo {
        RealmGroupEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmGroupEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmGroupEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmGroupEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGroupEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmGroupEntity", RealmGroupEntity.class);
    }

    public static RealmGroupEntity copyOrUpdate(Realm realm, RealmGroupEntityColumnInfo columnInfo, RealmGroupEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmGroupEntity createDetachedCopy(RealmGroupEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
