/*
 * Stream predicate over address book entities. With the flag off every entity passes; with it on,
 * entities whose idoId WelcomeNames.isIdoId accepts are dropped. Elements must be
 * AddressBookEntity or the cast throws.
 */
package project.member.add.util;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.vertex.cache.WelcomeNames;

public final class AddressBookIdoIdFilter implements Predicate {
    public final boolean excludeEmptyIdoId;

    public AddressBookIdoIdFilter(boolean exclude) {
        this.excludeEmptyIdoId = exclude;
    }

    @Override
    public final boolean test(Object obj) {
        AddressBookEntity entity = (AddressBookEntity) obj;
        return !this.excludeEmptyIdoId || !WelcomeNames.isIdoId(entity.idoId);
    }
}
