/*
 * Relinks one vertex with everything related to it and then submits it for update. For the vertex
 * given to accept, its children are linked with flag "0" and its noteChildren with "1" through
 * linkVertexList. Then each id in the RelationCache child set goes through ChildLinkConsumer
 * ("0"), and each id in the parent set goes through ParentLinkConsumer ("1"). Any group that
 * CollectionUtils reports as empty is skipped, and the update request for the vertex's id in mOrg
 * is submitted last regardless.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.command.cache.CommandRequestFactory;
import app.util2.CollectionUtils;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Consumer;

public final class VertexChildrenLinkConsumer implements Consumer {

  public final HomeActivity activity;

  public VertexChildrenLinkConsumer(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    HomeActivity activity = this.activity;
    PureVertexEntity currentVertexEntity = (PureVertexEntity) obj;
    Objects.requireNonNull(activity);
    List<String> children = currentVertexEntity.children;
    if (CollectionUtils.isNotEmpty(children)) {
      // The vertex's wrapper is looked up again from the activity's mOrg for each of the two
      // lists.
      activity.linkVertexList(VertexHelper.lookupWrapperById(activity.mOrg, currentVertexEntity.id), children, "0");
    }
    List<String> noteChildren = currentVertexEntity.noteChildren;
    if (CollectionUtils.isNotEmpty(noteChildren)) {
      activity.linkVertexList(VertexHelper.lookupWrapperById(activity.mOrg, currentVertexEntity.id), noteChildren, "1");
    }
    Set<String> childSet = RelationCache.getInstance().getChildSet(currentVertexEntity);
    if (CollectionUtils.isNotEmpty(childSet)) {
      com.annimon.stream.Stream.of(childSet).forEach(new ChildLinkConsumer(activity, currentVertexEntity));
    }
    Set<String> parentSet = RelationCache.getInstance().getParentSet(currentVertexEntity);
    if (CollectionUtils.isNotEmpty(parentSet)) {
      com.annimon.stream.Stream.of(parentSet).forEach(new ParentLinkConsumer(activity, currentVertexEntity));
    }
    String id = currentVertexEntity.id;
    // Submitted even when none of the four groups had entries.
    CommandRequestFactory.submitVertexUpdate(activity.mOrg, id);
  }
}
