/*
 * Stream filter that keeps a StringValueEntity only when its value is absent from excluded; with
 * an empty set every element passes.
 */
package app.vertex.sync2;

import app.core.data.store.db.realm.migration.StringValueEntity;

import java.util.Set;

public final class ValueNotContainedPredicate implements com.annimon.stream.function.Predicate {

    public final Set excluded;

    public ValueNotContainedPredicate(Set excluded) {

        this.excluded = excluded;
    }
    @Override
    public final boolean test(Object o) {
        return !excluded.contains(((StringValueEntity) o).realmGet$value());
    }
}
