/*
 * Stateless singleton stream function mapping a VertexWrapperEntity to its id; other inputs throw
 * ClassCastException.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

public final class WrapperIdMapper implements com.annimon.stream.function.Function {
    public static final WrapperIdMapper INSTANCE =
            new WrapperIdMapper();

    @Override
    public final Object apply(Object obj) {
        VertexWrapperEntity item = (VertexWrapperEntity)obj;
        return item.id;
    }
}
