/*
 * A stateless function that maps a list entity to the String id of the VertexSubitemDisplayItem it
 * must be, and one shared instance serves every call.
 */
package vertex.subitem.view.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;

public final class ItemIdMapperAlt implements com.annimon.stream.function.Function {
    public static final ItemIdMapperAlt instance = new ItemIdMapperAlt();

    @Override
    public final Object apply(Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        // An element that is not a VertexSubitemDisplayItem fails this cast with a
        // ClassCastException.
        return ((VertexSubitemDisplayItem) item).id;
    }
}
