/*
 * Stream filter that keeps only wrappers that VertexHelper reports as shared to others and whose
 * creator is also a contact or a member of the activity's org.
 */
package edge.valid.display.listener;

import java.util.Objects;

public final class EditablePermissionPredicate implements com.annimon.stream.function.Predicate {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public EditablePermissionPredicate(final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean test(final Object item) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity= this.activity;
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity =
                (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) item;
        Objects.requireNonNull(evtaTiaDisplayActivity);
        // Unlike EditableOrOwnerPredicate, being shared is required here. A shared wrapper from an
        // unknown creator fails, and for unshared wrappers the contact and member lookups are
        // skipped entirely.
        return app.vertex.cache.VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity)
                && (app.address.data.AddressBookManager.getInstance().isContact(vertexWrapperEntity.creator)
                || app.group.member.MemberCacheManager.isMemberOrExited(evtaTiaDisplayActivity.org, vertexWrapperEntity.creator, true));
    }
}
