// Stand-in for the proxy class Realm's build generates for RealmGroupMemberEntity
// (Realm is served only with Android native libraries): its schema ("RealmGroupMemberEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy extends RealmGroupMemberEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmGroupMemberEntityColumnInfo columnInfo;

    static final class RealmGroupMemberEntityColumnInfo extends ColumnInfo {
        RealmGroupMemberEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmGroupMemberEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmGroupMemberEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmGroupMemberEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmGroupMemberEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmGroupMemberEntity", RealmGroupMemberEntity.class);
    }

    public static RealmGroupMemberEntity copyOrUpdate(Realm realm, RealmGroupMemberEntityColumnInfo columnInfo, RealmGroupMemberEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmGroupMemberEntity createDetachedCopy(RealmGroupMemberEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
