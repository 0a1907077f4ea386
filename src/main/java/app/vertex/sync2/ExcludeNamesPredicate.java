/*
 * Stream filter that passes a string only when it is absent from the given set, so excluded names
 * are dropped.
 */
package app.vertex.sync2;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class ExcludeNamesPredicate implements Predicate {
    public final Set excludedNames;

    public ExcludeNamesPredicate(Set set) {
        this.excludedNames = set;
    }

    @Override
    public final boolean test(Object obj) {
        return !this.excludedNames.contains((String) obj);
    }
}
