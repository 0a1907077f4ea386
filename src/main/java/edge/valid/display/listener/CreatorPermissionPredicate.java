/*
 * Stream filter over VertexWrapperEntity items. It keeps a wrapper when its creator is a contact
 * in AddressBookManager, or failing that, a member of the activity's org according to
 * MemberCacheManager, with true passed to that check.
 */
package edge.valid.display.listener;

import java.util.Objects;

public final class CreatorPermissionPredicate implements com.annimon.stream.function.Predicate {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public CreatorPermissionPredicate(final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean test(final Object item) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity= this.activity;
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity =
                (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) item;
        // Throws a NullPointerException straight away if the predicate was built with a null
        // activity, before org is read.
        Objects.requireNonNull(evtaTiaDisplayActivity);
        // The contact lookup runs first, and a hit there skips the member lookup.
        return app.address.data.AddressBookManager.getInstance().isContact(vertexWrapperEntity.creator)
                || app.group.member.MemberCacheManager.isMemberOrExited(evtaTiaDisplayActivity.org, vertexWrapperEntity.creator, true);
    }
}
