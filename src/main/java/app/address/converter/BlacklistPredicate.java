/*
 * Stream predicate that keeps address-book entities whose onBlacklist flag equals the value fixed
 * at construction.
 */
package app.address.converter;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import com.annimon.stream.function.Predicate;

public final class BlacklistPredicate implements Predicate {
    public final boolean blacklisted;

    @Override
    public final boolean test(Object obj) {
        // Every stream element must be an AddressBookEntity, or the cast throws.
        return ((AddressBookEntity) obj).onBlacklist == blacklisted;
    }

    public BlacklistPredicate(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }
}
