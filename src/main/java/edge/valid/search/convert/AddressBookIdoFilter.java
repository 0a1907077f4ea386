/*
 * Predicate for address book search: when filterIdo is false every entry passes, and when it is
 * true an entry passes only if WelcomeNames.isIdoId returns false for its idoId.
 */
package edge.valid.search.convert;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.vertex.cache.WelcomeNames;

public final class AddressBookIdoFilter implements Predicate {
    public final boolean filterIdo;

    public AddressBookIdoFilter(boolean filterIdo) {
        this.filterIdo = filterIdo;
    }

    @Override
    public final boolean test(Object obj) {
        boolean filterIdo = this.filterIdo;
        AddressBookEntity addressBookEntity = (AddressBookEntity) obj;
        return !filterIdo || !WelcomeNames.isIdoId(addressBookEntity.idoId);
    }
}
