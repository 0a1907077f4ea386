/*
 * Tests vertex ids: a given id passes when the vertex it names, looked up in the activity's org,
 * lists the captured vertex among its note children.
 */
package app.edge.user.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.util.AppUtils;
import app.vertex.cache.VertexHelper;
import app.util2.ListUtils;

public final class ChildNoteFilter implements com.annimon.stream.function.Predicate {
    public final EdgeUserDisplayActivity activity;
    public final VertexWrapperEntity vertex;

    public ChildNoteFilter(EdgeUserDisplayActivity edgeUserDisplayActivity, VertexWrapperEntity vertexWrapperEntity) {
        this.activity = edgeUserDisplayActivity;
        this.vertex = vertexWrapperEntity;
    }

    @Override
    public final boolean test(Object obj) {
        VertexWrapperEntity entity = VertexHelper.findVertex(this.activity.org, (String) obj, false);
        // An empty child list fails at once, before any search; otherwise the test passes when
        // indexOf finds this vertex's id at any position, so index 0 or 3 pass and a negative
        // index fails.
        return AppUtils.CollectionUtils.isNotEmpty(entity.noteChildIdList)
                && ListUtils.indexOf(entity.noteChildIdList, this.vertex.id) >= 0;
    }
}
