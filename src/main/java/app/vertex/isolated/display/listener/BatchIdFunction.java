/*
 * Untyped stream mapper that casts each element to a display item and returns the id of its vertex
 * entity; any other element fails the cast.
 */
package app.vertex.isolated.display.listener;

import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

public final class BatchIdFunction implements com.annimon.stream.function.Function {

    public final static BatchIdFunction INSTANCE = new BatchIdFunction();

    @Override
    public Object apply(Object o) {
        VertexIsolatedDisplayItem item = (VertexIsolatedDisplayItem) o;
        return item.pureVertexEntity.id;
    }
}
