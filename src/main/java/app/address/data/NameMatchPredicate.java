/*
 * Keeps address book entries whose contact name equals the given name exactly, case included.
 * AddressBookManager.searchByName filters its map with it.
 */
package app.address.data;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import java.util.Map;

/**
 * A predicate to be used to matching a name of AddressBookEntities.
 */
public final class NameMatchPredicate implements Predicate<Map.Entry<String,AddressBookEntity>> {
    public final String targetName;

    public NameMatchPredicate(String name) {
        this.targetName = name;
    }

    @Override
    public final boolean test(Map.Entry<String,AddressBookEntity> book) {
        // An entity with a null name throws NullPointerException.
        return book.getValue().name.equals(targetName);
    }
}
