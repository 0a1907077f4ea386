/*
 * Stateless predicate that passes a vertex only when its children, noteChildren and donees lists
 * are all empty. Because it holds no state, the single shared INSTANCE serves all callers.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;

public final class RelatedLinksPredicate implements com.annimon.stream.function.Predicate {
    public static final RelatedLinksPredicate INSTANCE = new RelatedLinksPredicate();

    @Override
    public final boolean test(Object obj) {
        RealmVertexEntity realmVertexEntity = (RealmVertexEntity) obj;
        return AppUtils.isEmpty(realmVertexEntity.realmGet$children()) && AppUtils.isEmpty(realmVertexEntity.realmGet$noteChildren()) && AppUtils.isEmpty(realmVertexEntity.realmGet$donees());
    }
}
