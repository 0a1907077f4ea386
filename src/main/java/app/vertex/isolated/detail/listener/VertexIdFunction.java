package app.vertex.isolated.detail.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

/**
 * Maps a PureVertexEntity to its id; any other argument type throws ClassCastException.
 */
public final class VertexIdFunction implements com.annimon.stream.function.Function {

    public final static VertexIdFunction INSTANCE = new VertexIdFunction();

    @Override
    public Object apply(Object o) {
        PureVertexEntity entity = (PureVertexEntity) o;
        return entity.id;
    }
}
