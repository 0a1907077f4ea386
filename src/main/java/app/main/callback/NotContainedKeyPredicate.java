/*
 * Stream filter that keeps string keys absent from the given map; only containsKey is checked, so
 * map values are ignored.
 */
package app.main.callback;

import java.util.Map;

public final class NotContainedKeyPredicate implements com.annimon.stream.function.Predicate {

    public final Map excludedKeys;

    public NotContainedKeyPredicate(Map map) {
        this.excludedKeys = map;
    }

    @Override
    public final boolean test(Object obj) {
        String key = (String) obj;
        return !excludedKeys.containsKey(key);
    }
}
