/*
 * Write transaction that stores an address book entry unless one with the same uid and owner is
 * already stored, returning the stored form through the one-slot results array. A null or blank
 * uid skips the lookup, so such an entry is always written with insertOrUpdate.
 */
package app.vertex.sync2;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import app.util.AppUtils;

public class AddressBookTransaction implements io.realm.Realm.Transaction {
    public final RealmAddressBookEntity entity;
    public final long startTime;
    public final AddressBookRepository sync;
    /**
     * One-element array used as an out parameter; slot 0 receives the converted entry.
     */
    public final AddressBookEntity[] results;

    public AddressBookTransaction(AddressBookRepository addressBookSync, RealmAddressBookEntity realmAddressBookEntity, long startTime, AddressBookEntity[] addressBookEntityArr) {
        this.sync = addressBookSync;
        this.entity = realmAddressBookEntity;
        this.startTime = startTime;
        this.results = addressBookEntityArr;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmAddressBookEntity realmAddressBookEntity = new RealmAddressBookEntity();
        realmAddressBookEntity.uid = this.entity.uid;
        realmAddressBookEntity.owner = this.entity.owner;
        // The probe carries only uid and owner, so those are the fields the lookup can match on.
        RealmAddressBookEntity realmAddressBookEntity2 = (this.entity.uid == null || this.entity.uid.trim().isEmpty()) ? null
                : (RealmAddressBookEntity) AddressBookRepository.buildQuery(this.sync, realm, realmAddressBookEntity, false).findFirst();
        if (realmAddressBookEntity2 != null) {
            long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
            // An existing match wins: the incoming entity is not written and the stored one is
            // returned.
            this.results[0] = EntityConverter.toAddressBook(realmAddressBookEntity2);
            return;
        }
        realm.insertOrUpdate(this.entity);
        this.results[0] = EntityConverter.toAddressBook(this.entity);
    }
}
