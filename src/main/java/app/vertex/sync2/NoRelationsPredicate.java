/*
 * Stateless filter, shared through INSTANCE, that accepts a RealmVertexEntity only when its
 * children, noteChildren and donees are all empty. Any entry in one of them rejects the vertex.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import com.annimon.stream.function.Predicate;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

public final class NoRelationsPredicate implements Predicate {
    public static final NoRelationsPredicate INSTANCE = new NoRelationsPredicate();

    @Override
    public final boolean test(Object obj) {
        RealmVertexEntity realmVertexEntity = (RealmVertexEntity) obj;
        return AppUtils.isEmpty(realmVertexEntity.realmGet$children()) && AppUtils.isEmpty(realmVertexEntity.realmGet$noteChildren()) && AppUtils.isEmpty(realmVertexEntity.realmGet$donees());
    }
}
