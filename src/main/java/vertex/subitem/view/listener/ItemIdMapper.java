package vertex.subitem.view.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;

/**
 * Maps a MultiItemEntity item to the String id of the item.
 */
public final class ItemIdMapper implements com.annimon.stream.function.Function {
    /**
     * The mapper holds no state, so one shared instance serves every caller. The cast fails for
     * items that are not VertexSubitemDisplayItem.
     */
    public static final ItemIdMapper instance = new ItemIdMapper();

    @Override
    public final Object apply(Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        return ((VertexSubitemDisplayItem) item).id;
    }
}
