/*
 * Looks up address book entries inside a Realm transaction. Owner is matched exactly and
 * case-sensitively. Name is matched case-insensitively, as a substring when fuzzy is set and as
 * whole-value equality otherwise. The result is capped by limit when it is positive. Matches are
 * detached, converted with EntityConverter.toAddressBook, and appended to the caller-supplied
 * results list, which is how the output leaves the transaction.
 */
package app.vertex.sync2;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;

import app.util2.CollectionUtils;
import app.util2.StringUtils;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AddressBookQueryTransaction implements io.realm.Realm.Transaction {


    public final AddressBookRepository repository;
    public final String owner, name;
    public final long limit;
    public final boolean fuzzy;
    public final List results;

    public AddressBookQueryTransaction(AddressBookRepository repository, String owner, String name, long limit, boolean fuzzy, List results) {
        this.repository = repository;
        this.owner = owner;
        this.name = name;
        this.limit = limit;
        this.fuzzy = fuzzy;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        AddressBookRepository repository = this.repository;
        String owner = this.owner;
        String name = this.name;
        long limit = this.limit;
        boolean fuzzy = this.fuzzy;
        Objects.requireNonNull(repository);
        RealmQuery query = realm.where(RealmAddressBookEntity.class);
        // A blank owner or name adds no condition, so with both blank and no positive limit every
        // stored entry is returned.
        if (!StringUtils.isBlank(owner)) {
            Case sensitive = Case.SENSITIVE;
            query.equalTo("owner", owner, sensitive);
        }
        if (!StringUtils.isBlank(name)) {
            if (fuzzy) {
                query.contains("name", name, Case.INSENSITIVE);
            } else {
                Case insensitive = Case.INSENSITIVE;
                query.equalTo("name", name, insensitive);
            }
        }
        // Zero or a negative limit means no cap; for example, limit 20 keeps at most 20 rows.
        if (limit > 0L) {
            query.limit(limit);
        }
        // copyFromRealm makes unmanaged copies, so the converted entries do not depend on this
        // transaction's Realm once it ends.
        List list = realm.copyFromRealm(query.findAll());
        if (CollectionUtils.isNotEmpty(list)) {
            Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(list);
            List results = this.results;
            while (iterator.hasNext()) {
                results.add(EntityConverter.toAddressBook((RealmAddressBookEntity) iterator.next()));
            }
        }
    }
}
