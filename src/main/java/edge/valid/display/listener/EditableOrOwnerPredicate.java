/*
 * Stream filter that keeps a wrapper if VertexHelper marks its name as special; otherwise the
 * wrapper must be in favorites and its creator must be a contact or a member of the activity's
 * org.
 */
package edge.valid.display.listener;

import java.util.Objects;

public final class EditableOrOwnerPredicate implements com.annimon.stream.function.Predicate {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public EditableOrOwnerPredicate(final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean test(final Object item) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity= this.activity;
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity =
                (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) item;
        Objects.requireNonNull(evtaTiaDisplayActivity);
        // Because && binds tighter than ||, a special-named wrapper passes with no favorites or
        // creator check. For example, a favorite without a special name whose creator is neither a
        // contact nor a member fails.
        return app.vertex.cache.VertexHelper.isSpecialName(vertexWrapperEntity) || app.vertex.cache.VertexHelper.checkIsInFavorites(vertexWrapperEntity)
                && (app.address.data.AddressBookManager.getInstance().isContact(vertexWrapperEntity.creator)
                || app.group.member.MemberCacheManager.isMemberOrExited(evtaTiaDisplayActivity.org, vertexWrapperEntity.creator, true));
    }
}
