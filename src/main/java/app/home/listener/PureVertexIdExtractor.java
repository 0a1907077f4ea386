/*
 * Stateless stream function mapping a PureVertexEntity to its id, shared as the INSTANCE
 * singleton; any other input throws ClassCastException.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public final class PureVertexIdExtractor implements com.annimon.stream.function.Function {
    public static final PureVertexIdExtractor INSTANCE =
            new PureVertexIdExtractor();

    @Override
    public final Object apply(Object obj) {
        PureVertexEntity item = (PureVertexEntity)obj;
        return item.id;
    }
}
