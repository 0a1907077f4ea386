/*
 * Stream predicate that keeps a vertex when VertexHelper says it is deletable, or when it is
 * shared and its creator is the current user.
 */
package app.edge.delete.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.address.data.AddressBookManager;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Predicate;

public final class OwnedOrRemovableFilter implements Predicate {
    public static final OwnedOrRemovableFilter INSTANCE = new OwnedOrRemovableFilter();

    @Override
    public final boolean test(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        // && binds tighter than ||, so a deletable vertex passes whoever its creator is.
        return VertexHelper.isDeletable(entity)
                || VertexHelper.isShared(entity) && AddressBookManager.getInstance().isCurrentUser(entity.creator);
    }
}
