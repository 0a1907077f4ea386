package app.vertex.isolated.display.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

/**
 * Maps a PureVertexEntity to its id; other argument types throw ClassCastException.
 */
public final class EntityIdFunction implements g.d.a.q.c {

    public final static EntityIdFunction INSTANCE = new EntityIdFunction();

    @Override
    public Object apply(Object o) {
        PureVertexEntity entity = (PureVertexEntity) o;
        return entity.id;
    }
}
