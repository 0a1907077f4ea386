/*
 * Applies one incoming address-book entity per call as a full replacement of the stored entry with
 * the same uid and owner. When no such entry exists, the entity is inserted instead. The converted
 * result is appended to the shared list in both cases. Unlike AddressBookMergeConsumer, every
 * field is copied even when it is blank or null.
 */
package app.vertex.sync2;

import app.util.AppUtils;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import java.util.List;

public final class AddressBookUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final AddressBookRepository dao;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List results;

    public AddressBookUpdateConsumer(AddressBookRepository dao, io.realm.Realm realm, long n, List list) {
        this.dao = dao;
        this.realm = realm;
        this.startNanos = n;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        RealmAddressBookEntity entity = (RealmAddressBookEntity) object;
        RealmAddressBookEntity query = new RealmAddressBookEntity();
        query.uid = entity.uid;
        query.owner = entity.owner;
        // A null or whitespace-only uid skips the lookup, so in that case the entity always goes
        // to insertOrUpdate.
        RealmAddressBookEntity existing = (entity.uid == null || entity.uid.trim().isEmpty()) ? null
                : (RealmAddressBookEntity) AddressBookRepository.buildQuery(this.dao, this.realm, query, false).findFirst();
        if (existing != null) {
            long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
            // Every field is overwritten without a check, so a null incoming value erases the
            // stored one; for example, stored phone "123" with incoming null ends up null.
            existing.remark = entity.remark;
            existing.name = entity.name;
            existing.headUrl = entity.headUrl;
            existing.color = entity.color;
            existing.idoId = entity.idoId;
            existing.phone = entity.phone;
            existing.state = entity.state;
            existing.onBlacklist = entity.onBlacklist;
            this.results.add(EntityConverter.toAddressBook(existing));
        } else {
            // With no match, the incoming entity is written through insertOrUpdate and the result
            // is converted from that incoming object.
            this.realm.insertOrUpdate(entity);
            this.results.add(EntityConverter.toAddressBook(entity));
        }
    }
}
