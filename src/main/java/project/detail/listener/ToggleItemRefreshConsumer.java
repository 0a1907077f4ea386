/*
 * Takes a row index, clears the updated flag of that display item and asks the adapter to redraw
 * that row. The index must lie within fragment.items.
 */
package project.detail.listener;

import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

// Consumer for item update toggle
public final class ToggleItemRefreshConsumer implements com.annimon.stream.function.Consumer {
    public final ProjectDetailCommonFragment fragment;

    public ToggleItemRefreshConsumer(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ProjectDetailCommonFragment fragment = this.fragment;
        Integer integer = (Integer) o;
        EvtaTiaDisplayItem item = fragment.items.get(integer);
        item.updated = false;
        fragment.adapter.refreshNotifyItemChanged(integer.intValue());
    }
}
