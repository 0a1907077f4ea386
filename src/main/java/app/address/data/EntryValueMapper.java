package app.address.data;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import java.util.Map;

/**
 * A map function on a entry object to extract associated value.
 */
public final class EntryValueMapper implements Function<Map.Entry<String, AddressBookEntity>, AddressBookEntity> {
    /**
     * Stateless, so one shared instance serves every stream.
     */
    public static final EntryValueMapper INSTANCE = new EntryValueMapper();

    @Override
    public final AddressBookEntity apply(Map.Entry<String, AddressBookEntity> entry) {
        // Returns the stored value as is, so a null value reaches the next stream step unchanged.
        return entry.getValue();
    }
}
