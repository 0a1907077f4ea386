// Stand-in for the proxy class Realm's build generates for RealmNotificationEntity
// (Realm is served only with Android native libraries): its schema ("RealmNotificationEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy extends RealmNotificationEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmNotificationEntityColumnInfo columnInfo;

    static final class RealmNotificationEntityColumnInfo extends ColumnInfo {
        RealmNotificationEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNotificationEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmNotificationEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmNotificationEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNotificationEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmNotificationEntity", RealmNotificationEntity.class);
    }

    public static RealmNotificationEntity copyOrUpdate(Realm realm, RealmNotificationEntityColumnInfo columnInfo, RealmNotificationEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmNotificationEntity createDetachedCopy(RealmNotificationEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
