/*
 * Stateless mapper from a PureVertexEntity to its id string, shared through one INSTANCE.
 */
package app.vertex.isolated.detail.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

/**
 * Maps a PureVertexEntity to its id.
 */
public final class VertexIdFunction implements com.annimon.stream.function.Function<PureVertexEntity, String> {

    /**
     * Because it holds no state, one instance can serve every stream.
     */
    public final static VertexIdFunction INSTANCE = new VertexIdFunction();

    @Override
    public String apply(PureVertexEntity entity) {
        return entity.id;
    }
}
