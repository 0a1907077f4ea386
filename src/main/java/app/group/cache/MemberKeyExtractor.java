/*
 * Stateless mapping function that returns the key of a Map.Entry. PureGroupCache uses the shared
 * INSTANCE to pull group ids out of its map.
 */
package app.group.cache;

import com.annimon.stream.function.Function;

import java.util.Map;

public final class MemberKeyExtractor implements Function {
    public static final MemberKeyExtractor INSTANCE = new MemberKeyExtractor();

    @Override
    public final Object apply(Object object) {
        Map.Entry entry = (Map.Entry) object;
        return entry.getKey();
    }
}
