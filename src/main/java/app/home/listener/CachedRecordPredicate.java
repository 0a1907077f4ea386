/*
 * Filters vertex records for a stream, keeping a record only when its typ is not a system record
 * type and its entityId is a key in the cached wrapper map for the activity's current mOrg.
 */
package app.home.listener;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

import java.util.Objects;

import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;
import com.annimon.stream.function.Predicate;

public final class CachedRecordPredicate implements Predicate {

  public final HomeActivity activity;

  public CachedRecordPredicate(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public final boolean test(Object obj) {
    HomeActivity homeActivity = this.activity;
    PureVertexRecordEntity pureVertexRecordEntity = (PureVertexRecordEntity) obj;
    Objects.requireNonNull(homeActivity);
    // System-type records are rejected before the cache lookup, so they never reach it.
    if (VertexHelper.isSystemRecordType(pureVertexRecordEntity.typ)) {
      return false;
    }
    return VertexWrapperCache.getInstance().getOrgWrappers(homeActivity.mOrg).containsKey(pureVertexRecordEntity.entityId);
  }
}
