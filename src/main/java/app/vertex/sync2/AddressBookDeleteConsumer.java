/*
 * Looks up the stored address-book entry for one uid per call, using that uid and the fixed owner.
 * When an entry is found, its converted form goes into the shared results list and the entry is
 * deleted from Realm. The lookup uses the repository reached through the transaction object held
 * in dao.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.util.text.StringHelper;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import java.util.List;

public final class AddressBookDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final GroupFollowTransaction dao;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List results;

    public AddressBookDeleteConsumer(GroupFollowTransaction followTask, String owner, io.realm.Realm realm, long n, List list) {
        this.dao = followTask;
        this.owner = owner;
        this.realm = realm;
        this.startNanos = n;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        String uid = (String) object;
        RealmAddressBookEntity query = new RealmAddressBookEntity();
        query.uid = uid;
        query.owner = this.owner;
        // A null, empty or whitespace-only uid skips the query, so such ids delete nothing and add
        // nothing to results.
        RealmAddressBookEntity existing = (uid == null || uid.trim().isEmpty()) ? null
                : (RealmAddressBookEntity) AddressBookRepository.buildQuery(this.dao.parent, this.realm, query, false).findFirst();
        StringHelper.elapsedSince(this.startNanos, 1000000000L);
        if (existing != null) {
            // Conversion has to come before deleteFromRealm, because a deleted managed Realm
            // object can no longer be read.
            this.results.add(EntityConverter.toAddressBook(existing));
            existing.deleteFromRealm();
        }
    }
}
