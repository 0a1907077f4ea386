package app.address.data;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import java.util.Map;

/**
 * A map function on a entry object to extract associated value.
 */
public final class EntryValueFunction implements Function<Map.Entry<String, AddressBookEntity>, AddressBookEntity> {
    /**
     * Stateless shared instance. searchByName uses this function. It behaves the same as
     * EntryValueMapper.
     */
    public static final EntryValueFunction INSTANCE = new EntryValueFunction();

    @Override
    public final AddressBookEntity apply(Map.Entry<String, AddressBookEntity> entry) {
        // Returns the stored value as is, so a null value reaches the next stream step unchanged.
        return entry.getValue();
    }
}
