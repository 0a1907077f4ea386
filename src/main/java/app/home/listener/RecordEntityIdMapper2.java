/*
 * Stateless singleton stream function that maps a PureVertexRecordEntity to its entityId field,
 * not to an id of the record itself.
 */
package app.home.listener;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

public final class RecordEntityIdMapper2 implements com.annimon.stream.function.Function {
    public static final RecordEntityIdMapper2 INSTANCE =
            new RecordEntityIdMapper2();

    @Override
    public final Object apply(Object obj) {
        PureVertexRecordEntity item = (PureVertexRecordEntity)obj;
        return item.entityId;
    }
}
