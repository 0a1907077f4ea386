/*
 * Filter applied before mapping: an entity passes only when WelcomeNames.isIdoId returns false for
 * its idoId and onBlacklist is false.
 */
package app.vertex.share.address;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.vertex.cache.WelcomeNames;
import com.annimon.stream.function.Predicate;

public final class ValidAddressBookPredicate implements Predicate<AddressBookEntity> {

    /**
     * The predicate holds no state, so one shared instance serves every caller.
     */
    public static final ValidAddressBookPredicate INSTANCE = new ValidAddressBookPredicate();

    @Override
    public final boolean test(AddressBookEntity addressBookEntity) {
        return !WelcomeNames.isIdoId(addressBookEntity.idoId) && !addressBookEntity.onBlacklist;
    }
}
