/*
 * Stream predicate that keeps map entries whose PurePelbeTixEntity value belongs to the given org.
 */
package app.vertex.follow.cache;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;

import java.util.Map;

public final class OrgFollowPredicate implements Predicate {
    public final String org;

    public OrgFollowPredicate(String org) {
        this.org = org;
    }

    @Override
    public final boolean test(Object o) {
        // A null org on the entity throws NullPointerException, while a null org field here simply
        // never matches.
        return ((PurePelbeTixEntity) ((Map.Entry) o).getValue()).org.equals(org);
    }
}
