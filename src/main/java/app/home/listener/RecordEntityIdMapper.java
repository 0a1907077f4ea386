/*
 * Maps each vertex record to its entityId, the same key CachedRecordPredicate looks up in the
 * wrapper cache. It is stateless and has a shared INSTANCE.
 */
package app.home.listener;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

import com.annimon.stream.function.Function;

public final class RecordEntityIdMapper implements Function {

  public static final RecordEntityIdMapper INSTANCE = new RecordEntityIdMapper();

  @Override
  public final Object apply(Object obj) {
    PureVertexRecordEntity pureVertexRecordEntity = (PureVertexRecordEntity) obj;
    return pureVertexRecordEntity.entityId;
  }
}
