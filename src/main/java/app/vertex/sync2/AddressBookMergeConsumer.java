/*
 * Merges one incoming address-book entity per call into Realm, matching a stored entry by the
 * incoming uid and owner. On a match the stored entry is patched in place; otherwise the incoming
 * entity is inserted. Either way the converted result is appended to the shared list. It changes
 * managed objects and calls insertOrUpdate, so it has to run inside a Realm write transaction.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import java.util.List;

public final class AddressBookMergeConsumer implements com.annimon.stream.function.Consumer {
    public final AddressBookRepository mergeDao;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List results;

    public AddressBookMergeConsumer(AddressBookRepository dao, io.realm.Realm realm, long n, List list) {
        this.mergeDao = dao;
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
        // A blank uid means no lookup and no match, so the entity falls through to insertOrUpdate
        // instead of patching anything.
        RealmAddressBookEntity existing = StringUtils.isBlank(entity.uid) ? null
                : (RealmAddressBookEntity) AddressBookRepository.buildQuery(this.mergeDao, this.realm, query, false).findFirst();
        StringHelper.elapsedSince(this.startNanos, 1000000000L);
        if (existing != null) {
            long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
            // only non-blank fields overwrite the stored entry
            if (!StringUtils.isBlank(entity.remark)) {
                // For example, an incoming remark of "  " leaves the stored remark unchanged,
                // while "VIP" replaces it; the fields below follow the same rule.
                existing.remark = entity.remark;
            }
            if (!StringUtils.isBlank(entity.name)) {
                existing.name = entity.name;
            }
            if (!StringUtils.isBlank(entity.headUrl)) {
                existing.headUrl = entity.headUrl;
            }
            if (!StringUtils.isBlank(entity.color)) {
                existing.color = entity.color;
            }
            if (!StringUtils.isBlank(entity.idoId)) {
                existing.idoId = entity.idoId;
            }
            if (!StringUtils.isBlank(entity.phone)) {
                existing.phone = entity.phone;
            }
            if (!StringUtils.isBlank(entity.state)) {
                existing.state = entity.state;
            }
            // Unlike the string fields, onBlacklist is copied unconditionally, so a stored true
            // becomes false when the incoming entity carries false.
            existing.onBlacklist = entity.onBlacklist;
            this.results.add(EntityConverter.toAddressBook(existing));
        } else {
            // No match was found, so the incoming object is written as is, and the results entry
            // is built from that same incoming object.
            this.realm.insertOrUpdate(entity);
            this.results.add(EntityConverter.toAddressBook(entity));
        }
    }
}
