/*
 * Serves as a per-element action over list entities, updating two separate records of selection
 * for each one: the item's own flag and the activity's id set.
 */
package vertex.subitem.view.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

/**
 * Marks an item as selected and adds its id to the activity's selection.
 */
public final class SelectItemConsumer implements com.annimon.stream.function.Consumer {
    public final VertexSubitemDisplayActivity activity;

    public SelectItemConsumer(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        VertexSubitemDisplayItem castedItem = (VertexSubitemDisplayItem) item;
        // The flag is set before the id is added, and an element that is not a
        // VertexSubitemDisplayItem fails the cast before either changes.
        castedItem.isSelected = true;
        activity.selectionSet.select(castedItem.id);
    }
}
