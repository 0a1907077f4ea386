/*
 * Predicate over note ids. For each id it loads or creates that note's wrapper in the fragment's
 * graph, and it returns true only when the wrapper's noteChildIdList contains the id of the vertex
 * given at construction.
 */
package project.detail.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

import app.vertex.cache.VertexHelper;
import app.util2.ListUtils;
import app.util2.CollectionUtils;

public final class ChildNoteMatcher implements com.annimon.stream.function.Predicate {
    public final ProjectDetailCommonFragment fragment;
    public final VertexWrapperEntity vertex;

    public ChildNoteMatcher(ProjectDetailCommonFragment fragment, VertexWrapperEntity vertex) {
        this.fragment = fragment;
        this.vertex = vertex;
    }

    @Override
    public final boolean test(Object o) {
        ProjectDetailCommonFragment fragment = this.fragment;
        VertexWrapperEntity vertex = this.vertex;
        String noteId = (String) o;
        VertexWrapperEntity wrapperEntity = VertexHelper.loadOrCreateWrapper(fragment.graphId, noteId, false);
        // Find matched note id in child list of note parent
        if (CollectionUtils.isNotEmpty(wrapperEntity.noteChildIdList)) {
            int index = ListUtils.indexOfString(wrapperEntity.noteChildIdList, vertex.id);
            if (index >= 0) {
                return true;
            }
        }
        return false;
    }
}
