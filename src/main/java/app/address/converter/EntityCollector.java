/*
 * Stream consumer that converts each AddressBookEntity to an item and appends it to a list
 * supplied by the caller.
 */
package app.address.converter;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import java.util.List;

import com.annimon.stream.function.Consumer;

public final class EntityCollector implements Consumer {
    public final List items;

    @Override
    public final void accept(Object obj) {
        AddressBookEntity addressBookEntity = (AddressBookEntity) obj;
        // The items are added to the list held by reference, so the caller's own list fills up in
        // stream order.
        items.add(AddressBookConverter.toItem(addressBookEntity));
    }

    public EntityCollector(List list) {
        items = list;
    }
}
