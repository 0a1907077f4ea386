/*
 * Untyped stream mapper that casts each element to a PureVertexEntity and returns its id; any
 * other element type fails the cast.
 */
package app.vertex.isolated.display.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public final class EntityIdFunction implements com.annimon.stream.function.Function {

    public final static EntityIdFunction INSTANCE = new EntityIdFunction();

    @Override
    public Object apply(Object o) {
        PureVertexEntity entity = (PureVertexEntity) o;
        return entity.id;
    }
}
