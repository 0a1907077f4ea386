/*
 * Stateless singleton stream function returning a PureVertexEntity's id, the same mapping as
 * PureVertexIdExtractor; other inputs throw ClassCastException.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public final class PureVertexIdMapper2 implements com.annimon.stream.function.Function {
    public static final PureVertexIdMapper2 INSTANCE =
            new PureVertexIdMapper2();

    @Override
    public final Object apply(Object obj) {
        PureVertexEntity item = (PureVertexEntity)obj;
        return item.id;
    }
}
