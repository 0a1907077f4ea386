package app.address.converter;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import g.d.a.q.d_2;

/**
 * Matches entities whose onBlacklist equals the requested flag; false keeps the entries that are
 * not blacklisted.
 */
public final class BlacklistPredicate implements d_2 {
    public final boolean blacklisted;

    @Override
    public final boolean test(Object obj) {
        return ((AddressBookEntity) obj).onBlacklist == blacklisted;
    }

    public BlacklistPredicate(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }
}
