/*
 * Stream mapping function that casts each element to PureVertexEntity and returns its id. It holds
 * no state, so the single INSTANCE can be shared.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public final class EntityIdExtractor implements com.annimon.stream.function.Function {

    public static final EntityIdExtractor INSTANCE = new EntityIdExtractor();

    @Override
    public final Object apply(Object obj) {
        PureVertexEntity entity = (PureVertexEntity) obj;
        return entity.id;
    }
}
