/*
 * Stateless predicate whose test returns true only when the vertex's children, noteChildren and
 * donees lists all count as empty by AppUtils.isEmpty. One shared INSTANCE serves every caller.
 */
package app.vertex.sync2;

import app.util.AppUtils;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

public final class VertexEmptyFilter implements com.annimon.stream.function.Predicate {
    public static final VertexEmptyFilter INSTANCE = new VertexEmptyFilter();

    @Override
    public final boolean test(Object object) {
        RealmVertexEntity entity = (RealmVertexEntity) object;
        return AppUtils.isEmpty(entity.realmGet$children()) && AppUtils.isEmpty(entity.realmGet$noteChildren())
                && AppUtils.isEmpty(entity.realmGet$donees());
    }
}
