/*
 * Stream predicate over child ids: it loads or creates each child's wrapper under the activity's
 * org and passes the child only when that wrapper lists the given vertex among its note children.
 */
package app.vertex.follow.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.util.AppUtils;
import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;

public final class ChildIdPredicate implements com.annimon.stream.function.Predicate {
    public final PelbeTixDisplayActivity activity;
    public final VertexWrapperEntity vertexEntity;

    public ChildIdPredicate(PelbeTixDisplayActivity activity, VertexWrapperEntity vertexEntity) {
        this.activity = activity;
        this.vertexEntity = vertexEntity;
    }

    @Override
    public final boolean test(Object childId) {
        PelbeTixDisplayActivity activity = this.activity;
        VertexWrapperEntity vertexEntity = this.vertexEntity;
        String _childId = (String) childId;

        VertexWrapperEntity wrapperEntity = VertexHelper.loadOrCreateWrapper(activity.org, _childId, false);
        // An empty note list gives false before any search; a hit at any position, including index
        // 0, counts as a match.
        return AppUtils.isNotEmpty(wrapperEntity.noteChildIdList) && ListUtils.indexOfString(wrapperEntity.noteChildIdList, vertexEntity.id) >= 0;
    }
}
