package app.vertex.sync2;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import app.common.AppUtils;

/**
 * Insert-if-absent keyed on uid and owner. An existing row is returned unchanged and is never
 * overwritten by the given entity.
 */
public class AddressBookTransaction implements i.b.y.a {
    public final RealmAddressBookEntity entity;
    public final long startTime;
    public final AddressBookSync sync;
    /**
     * A one-element out-array, because the transaction method cannot return a value. The caller
     * reads index 0 after the transaction.
     */
    public final AddressBookEntity[] results;

    public AddressBookTransaction(AddressBookSync addressBookSync, RealmAddressBookEntity realmAddressBookEntity, long startTime, AddressBookEntity[] addressBookEntityArr) {
        this.sync = addressBookSync;
        this.entity = realmAddressBookEntity;
        this.startTime = startTime;
        this.results = addressBookEntityArr;
    }

    @Override
    public void a(i.b.y realm) {
        RealmAddressBookEntity realmAddressBookEntity = new RealmAddressBookEntity();
        realmAddressBookEntity.realmSet$uid(this.entity.realmGet$uid());
        realmAddressBookEntity.realmSet$owner(this.entity.realmGet$owner());
        RealmAddressBookEntity realmAddressBookEntity2 = (RealmAddressBookEntity) AddressBookSync.buildQuery(this.sync, realm, realmAddressBookEntity, false).i();
        if (realmAddressBookEntity2 != null) {
            String tag = AddressBookSync.TAG;
            long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
            this.results[0] = AppUtils.toEntity(realmAddressBookEntity2);
            return;
        }
        // Reached only when no row matched; the result is then built from the passed entity
        // itself.
        realm.z(this.entity);
        this.results[0] = AppUtils.toEntity(this.entity);
    }
}
