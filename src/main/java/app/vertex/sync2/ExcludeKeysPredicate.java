/*
 * Stream filter that passes a string only when it is absent from the given set, so excluded keys
 * are dropped.
 */
package app.vertex.sync2;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class ExcludeKeysPredicate implements Predicate {
    public final Set excludedKeys;

    public ExcludeKeysPredicate(Set set) {
        this.excludedKeys = set;
    }

    @Override
    public final boolean test(Object obj) {
        return !this.excludedKeys.contains((String) obj);
    }
}
