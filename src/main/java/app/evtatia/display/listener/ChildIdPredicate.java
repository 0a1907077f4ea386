/*
 * Tests whether a given child id names a vertex whose note children include the captured vertex.
 * It first loads or creates that child's wrapper for the fragment's space and delete mode. It
 * returns false when the child's note child list is empty.
 */
package app.evtatia.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

import app.vertex.cache.VertexHelper;

import app.util2.ListUtils;

public final class ChildIdPredicate implements com.annimon.stream.function.Predicate {
  public final EvtaTiaDisplayCommonFragment fragment;
  public final VertexWrapperEntity vertexWrapperEntity;

  public ChildIdPredicate(EvtaTiaDisplayCommonFragment fragment, VertexWrapperEntity vertexWrapperEntity) {
    this.fragment = fragment;
    this.vertexWrapperEntity = vertexWrapperEntity;
  }

  @Override
  public final boolean test(Object childIdObj) {
    EvtaTiaDisplayCommonFragment fragment = this.fragment;
    VertexWrapperEntity vertexWrapperEntity = this.vertexWrapperEntity;
    String childId = ((String) childIdObj);
    VertexWrapperEntity wrapper = VertexHelper.loadOrCreateWrapper(
      fragment.spaceId,
      childId,
      fragment.deleteMode
    );
    // The index check treats any non-negative position as found, so the captured id may sit
    // anywhere in the list.
    return app.util.AppUtils.CollectionUtils.isNotEmpty(wrapper.noteChildIdList) && ListUtils.indexOfString(wrapper.noteChildIdList, vertexWrapperEntity.id) >= 0;
  }
}
