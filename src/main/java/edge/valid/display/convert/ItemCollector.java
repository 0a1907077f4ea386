/*
 * Stream consumer that converts each VertexWrapperEntity it visits into a display item through
 * EvtaTiaDisplayItemConverter.generateDisplayItem, and appends that item to a list the caller
 * supplies, so results build up in visiting order.
 */
package edge.valid.display.convert;

import java.util.List;

public final class ItemCollector implements com.annimon.stream.function.Consumer {
    public final boolean needCheckUpdated;
    public final List items;

    @Override
    public final void accept(final Object item) {
        boolean checkUpdated = this.needCheckUpdated;
        // Every item must be a VertexWrapperEntity; anything else fails this cast with a
        // ClassCastException.
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity wrapper = (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) item;
        items.add(edge.valid.display.convert.EvtaTiaDisplayItemConverter.generateDisplayItem(wrapper, checkUpdated));
    }

    public ItemCollector(boolean needCheckUpdated, List items) {
        super();
        this.needCheckUpdated = needCheckUpdated;
        this.items = items;
    }

}
