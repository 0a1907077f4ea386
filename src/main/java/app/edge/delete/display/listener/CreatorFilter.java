/*
 * Stream predicate that keeps a VertexWrapperEntity only when AddressBookManager reports its
 * creator as the current user; an element of any other type makes the cast throw.
 */
package app.edge.delete.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.address.data.AddressBookManager;
import com.annimon.stream.function.Predicate;

public final class CreatorFilter implements Predicate {
    public static final CreatorFilter INSTANCE = new CreatorFilter();

    @Override
    public final boolean test(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        return AddressBookManager.getInstance().isCurrentUser(entity.creator);
    }
}
