/*
 * Keeps entries that are not blacklisted and are not the signed-in user, but only while
 * includeFlag is true. With false, every entry is rejected.
 */
package app.address.data;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.cache.disk.CacheManager;

import java.util.Map;

/**
 * A predicate to be used to filtering visible contact object.
 */
public final class VisibleContactPredicate implements Predicate<Map.Entry<String, AddressBookEntity>> {

    public final boolean includeFlag;

    public VisibleContactPredicate(boolean include) {
        this.includeFlag = include;
    }

    @Override
    public final boolean test(Map.Entry<String, AddressBookEntity> book) {
        boolean include = includeFlag;
        // The current uid is read from CacheManager for each entry. Once the earlier checks pass,
        // an entity with a null uid throws NullPointerException.
        return !book.getValue().onBlacklist
                 && include
                 && !book.getValue().uid
                         .equals(CacheManager.getInstance().getUid());
    }
}
