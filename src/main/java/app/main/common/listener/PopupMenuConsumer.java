/*
 * Builds popup-menu state for a vertex that a stream hands in, choosing which sharing check to run
 * from the owning fragment's category. Each input is converted from a plain vertex to a wrapper
 * and wrapped again as a popup entity with an empty first argument before any category test. The
 * checks then run on both the vertex wrapper and its parent wrapper.
 */
package app.main.common.listener;

import app.vertex.cache.VertexHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

public final class PopupMenuConsumer implements com.annimon.stream.function.Consumer {
    public final MainCommonFragment fragment;

    public PopupMenuConsumer(MainCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object input) {
        // The input must be a PureVertexEntity; anything else fails here with a
        // ClassCastException.
        PureVertexEntity pureVertex = (PureVertexEntity) input;
        VertexWrapperEntity wrapper = VertexHelper.fromPureVertex(pureVertex);
        PopupMenuVertexWrapperEntity popup = new PopupMenuVertexWrapperEntity("", wrapper);
        // The fragment's categoryId must be non-null because equals is called on it; the project
        // category stops here with no check at all.
        boolean main = fragment.categoryId.equals("main_category_project");
        if (main) {
            return;
        }
        boolean owner = fragment.categoryId.equals("main_category_follow");
        if (owner) {
            VertexHelper.isOwnedAndShared(popup.vertexWrapperEntity);
            VertexHelper.isOwnedAndShared(popup.parentVertexWrapperEntity);
        } else if (fragment.categoryId.equals("main_category_message")) {
            VertexHelper.isWrapperSharedToOthers(popup.vertexWrapperEntity);
            VertexHelper.isWrapperSharedToOthers(popup.parentVertexWrapperEntity);
        }
    }
}
