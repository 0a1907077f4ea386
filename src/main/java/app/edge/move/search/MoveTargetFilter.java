package app.edge.move.search;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

import com.annimon.stream.function.Predicate;

import java.util.Set;

/**
 * Filter move target vertex.
 *
 * <p>Return True for filter to let in, return False to filter out.
 */
public final class MoveTargetFilter implements Predicate {
  public final Set excludedIds;
  public final String rootId;

  public MoveTargetFilter(Set excludedIds, String rootId) {
    this.excludedIds = excludedIds;
    this.rootId = rootId;
  }

  @Override
  public final boolean test(Object obj) {
    boolean moveTarget;
    final PureVertexEntity item = (PureVertexEntity) obj;
    final Set excludedIds = this.excludedIds;
    final String rootId = this.rootId;
    // An empty set excludes nothing. Otherwise, a vertex whose id is in the set is rejected.
    moveTarget =
        !excludedIds.isEmpty() && excludedIds.contains(item.id) ? false : true;
    if (moveTarget) {
      // This vertex is not excluded, but still may not be move target.
        // A vertex whose wrapper is a group command may not be moved into.
        if (VertexHelper.isGroupCmd(VertexHelper.lookupWrapperById(rootId, item.id))) {
            moveTarget = false;
        }
    }

    return moveTarget;
  }
}
