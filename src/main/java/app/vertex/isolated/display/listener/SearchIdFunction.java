/*
 * Untyped stream mapper for the search route: each element is cast to a display item, and the id
 * of its vertex entity is returned.
 */
package app.vertex.isolated.display.listener;

import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

public final class SearchIdFunction implements com.annimon.stream.function.Function {

    public final static SearchIdFunction INSTANCE = new SearchIdFunction();

    @Override
    public Object apply(Object o) {
        VertexIsolatedDisplayItem item = (VertexIsolatedDisplayItem) o;
        return item.pureVertexEntity.id;
    }
}
