/*
 * Keeps a String element only when the given set does not contain it; a non-String element throws
 * ClassCastException.
 */
package app.vertex.sync2;

import java.util.Set;

public final class NotInSetPredicate implements com.annimon.stream.function.Predicate {
    public final Set ids;

    @Override
    public final boolean test(Object obj) {
        return !ids.contains((String) obj);
    }

    public NotInSetPredicate(Set ids) {
        this.ids = ids;
    }
}
