/*
 * Stream predicate that keeps a vertex only when VertexHelper counts it as owned and its creator
 * is the current user.
 */
package app.edge.delete.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.address.data.AddressBookManager;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Predicate;

public final class OwnedVertexFilter implements Predicate {
    public static final OwnedVertexFilter INSTANCE = new OwnedVertexFilter();

    @Override
    public final boolean test(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        // The owned check runs first, so the address-book lookup runs only for owned vertices.
        return VertexHelper.isOwned(entity) && AddressBookManager.getInstance().isCurrentUser(entity.creator);
    }
}
