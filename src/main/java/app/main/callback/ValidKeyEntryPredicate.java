/*
 * Filters map entries by key. It keeps self keys, plus group keys whose group is present in
 * PureGroupCache, and drops any other key.
 */
package app.main.callback;

import app.group.cache.PureGroupCache;
import app.vertex.cache.VertexHelper;

import java.util.Map;

public final class ValidKeyEntryPredicate implements com.annimon.stream.function.Predicate {

    public static final ValidKeyEntryPredicate INSTANCE = new ValidKeyEntryPredicate();

    @Override
    public final boolean test(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Because && binds tighter than ||, a self key passes without the cache lookup.
        String key = (String) entry.getKey();
        // Own keys always pass; group keys only when the group is cached
        return VertexHelper.isSelfKey(key) || VertexHelper.isGroupKey(key) && PureGroupCache.getInstance().containsGroup(key);
    }
}
