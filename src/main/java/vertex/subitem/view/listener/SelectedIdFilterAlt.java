/*
 * Lets a stream of list entities be narrowed to those whose ids the activity's selection set
 * holds, reading selectedIds afresh on each test.
 */
package vertex.subitem.view.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

/**
 * Tests whether an item's id is among the activity's selected ids.
 */
public final class SelectedIdFilterAlt implements com.annimon.stream.function.Predicate {
    public final VertexSubitemDisplayActivity activity;

    public SelectedIdFilterAlt(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        // Only the id is compared, so two items that share an id both pass once that id is
        // selected.
        return activity.selectionSet.selectedIds.contains(((VertexSubitemDisplayItem) item).id);
    }
}
