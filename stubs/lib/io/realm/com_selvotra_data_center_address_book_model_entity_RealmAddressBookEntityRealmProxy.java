// Stand-in for the proxy class Realm's build generates for RealmAddressBookEntity
// (Realm is served only with Android native libraries): its schema ("RealmAddressBookEntity"), its column info,
// copies into and out of the store, and proxy objects made through the module's mediator.
package io.realm;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Map;
import java.util.Set;

public class com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy extends RealmAddressBookEntity implements RealmObjectProxy {

    private transient BaseRealm proxyRealm;
    private transient Row proxyRow;
    private transient RealmAddressBookEntityColumnInfo columnInfo;

    static final class RealmAddressBookEntityColumnInfo extends ColumnInfo {
        RealmAddressBookEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmAddressBookEntity");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.proxyRealm = context.getRealm();
        this.proxyRow = context.getRow();
        this.columnInfo = (RealmAddressBookEntityColumnInfo) context.getColumnInfo();
    }

    public static RealmAddressBookEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAddressBookEntityColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxies.objectSchemaInfo("RealmAddressBookEntity", RealmAddressBookEntity.class);
    }

    public static RealmAddressBookEntity copyOrUpdate(Realm realm, RealmAddressBookEntityColumnInfo columnInfo, RealmAddressBookEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxies.copyOrUpdate(realm, object, update);
    }

    public static RealmAddressBookEntity createDetachedCopy(RealmAddressBookEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxies.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
