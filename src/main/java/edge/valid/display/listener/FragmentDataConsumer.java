/*
 * Stream consumer run on each fragment of the display activity. It looks up the activity's wrapper
 * list for the fragment's category, and copies the activity's page id, font spec and org into the
 * fragment. It then hands over the list and tells the fragment to show it.
 */
package edge.valid.display.listener;

import java.util.List;
import java.util.Objects;

public final class FragmentDataConsumer implements com.annimon.stream.function.Consumer {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public FragmentDataConsumer(final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(final Object item) {
        final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity displayActivity = this.activity;

        Objects.requireNonNull(displayActivity);
        // Every item must be an EvtaTiaDisplayCommonFragment; any other BaseFragment type fails
        // the cast.
        com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment edgeFragment =
                (com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment)((com.selvotra.common.mvx.mvp.base.BaseFragment)item);

        List<com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity> data = displayActivity.getVertexWrapperEntityList(edgeFragment.categoryId);

        int pageId = displayActivity.pageId;
        // The display settings are set before setVertexList and showEdgeList, so the list is shown
        // with the current mode, theme and space.
        edgeFragment.displayMode = pageId;
        edgeFragment.themeName = displayActivity.fontSpec;
        edgeFragment.spaceId = displayActivity.org;
        edgeFragment.setVertexList(data);
        edgeFragment.showEdgeList();
    }
}
