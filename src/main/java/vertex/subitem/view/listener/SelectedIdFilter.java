/*
 * A predicate that keeps an item only when its id is already in the activity's selectedIds
 * collection, so a stream filtered by it yields the selected items.
 */
package vertex.subitem.view.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

public final class SelectedIdFilter implements com.annimon.stream.function.Predicate {
    public final VertexSubitemDisplayActivity activity;

    public SelectedIdFilter(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        // selectedIds is read at each test, so selections made between calls change the result.
        return activity.selectionSet.selectedIds.contains(((VertexSubitemDisplayItem) item).id);
    }
}
