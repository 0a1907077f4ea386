/*
 * Keeps vertex records whose typ is not a system record type, which is the same check
 * CachedRecordPredicate applies before its cache lookup. It has no state, so the single INSTANCE
 * can be reused.
 */
package app.home.listener;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Predicate;

public final class NonFolderRecordPredicate implements Predicate {

  public static final NonFolderRecordPredicate INSTANCE = new NonFolderRecordPredicate();

  @Override
  public final boolean test(Object obj) {
    PureVertexRecordEntity pureVertexRecordEntity = (PureVertexRecordEntity) obj;
    return !VertexHelper.isSystemRecordType(pureVertexRecordEntity.typ);
  }
}
