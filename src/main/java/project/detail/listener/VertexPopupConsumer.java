/*
 * Takes a pure vertex entity, wraps it as a popup-menu vertex wrapper with an empty first
 * argument, and updates the fragment according to its category. In the daily category it removes
 * the vertex edge once. In the favorite category it removes it twice, with the last flag false and
 * then true, but only when the vertex or its parent is special-named or in favorites.
 */
package project.detail.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

import app.vertex.cache.VertexHelper;

// Arg : vertex pure entity
public final class VertexPopupConsumer implements com.annimon.stream.function.Consumer {
    public final ProjectDetailCommonFragment fragment;

    public VertexPopupConsumer(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ProjectDetailCommonFragment fragment = this.fragment;
        PureVertexEntity pureVertex = (PureVertexEntity) o;
        VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertex(pureVertex);
        final PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity =
                new PopupMenuVertexWrapperEntity("", vertexWrapperEntity);
        // Remove from daily tasks
        if (fragment.category.equals("project_detail_category_daily")) {
            fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
        }
        // Remove from favorite tasks
        else if (fragment.category.equals("project_detail_category_favorite")) {
            boolean isCollect = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.vertexWrapperEntity);
            boolean isFavorite = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.vertexWrapperEntity);
            boolean isParentCollect = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
            boolean isParentFavorite = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
            // Any one of the four checks is enough. When none of them holds, a vertex in the
            // favorite category is only updated, not removed.
            if (isCollect || isFavorite || isParentCollect || isParentFavorite) {
                fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true,
                        false);
                fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true,
                        true);
            }
        }
        // Runs for every category, including those that match neither branch.
        fragment.handleVertexUpdated(popupMenuVertexWrapperEntity.vertexWrapperEntity);
    }
}
