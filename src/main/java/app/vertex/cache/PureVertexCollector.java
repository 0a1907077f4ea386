package app.vertex.cache;

import app.vertex.sync2.EntityConverter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util.AppUtils;
import com.annimon.stream.function.Consumer;

import java.util.List;

/**
 * Consumer that appends a copy of each PureVertexEntity to list, not the instance it receives.
 */
public final class PureVertexCollector implements Consumer {
    public final List list;

    public PureVertexCollector(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object entity) {
        // Items must be PureVertexEntity or the cast throws.
        PureVertexEntity entity1 = (PureVertexEntity) entity;
        list.add(EntityConverter.copyPureVertex(entity1));
    }
}
