/*
 * Wraps an incoming vertex for the popup menu, then lets the fragment's selected category decide
 * what happens to its edges on screen. Each known category id tests the vertex wrapper and its
 * parent wrapper with its own VertexHelper predicates. On a match, it calls
 * handleVertexEdgeRemoved once or twice with different flags. Whatever the category, the fragment
 * is then told the vertex was updated.
 */
package app.evtatia.display.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

import app.vertex.cache.VertexHelper;

import java.util.Objects;

/**
 * Used as a stream Consumer, so accept receives an untyped element that must be a
 * PureVertexEntity; any other type fails the cast.
 */
public final class CategoryFilterConsumer implements com.annimon.stream.function.Consumer {
  public final EvtaTiaDisplayCommonFragment fragment;

  public CategoryFilterConsumer(EvtaTiaDisplayCommonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object vertexEntityObj) {
    EvtaTiaDisplayCommonFragment fragment = this.fragment;
    PureVertexEntity vertexEntity = ((PureVertexEntity) vertexEntityObj);
    // Fails with NullPointerException before any helper work when no fragment was supplied.
    Objects.requireNonNull(fragment);
    VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertex(vertexEntity);
    PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = new PopupMenuVertexWrapperEntity("", vertexWrapperEntity);
    // The category ids are compared with equals, so categoryId must be non-null; the "all"
    // category removes without any test, with both flags false.
    if (fragment.categoryId.equals("edge_valid_display_category_all")) {
      fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
    } else if (fragment.categoryId.equals("edge_valid_display_category_favorite")) {
      boolean concernedVertexAsWrapper = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      boolean inFavoritesVertexAsWrapper = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      boolean concernedParentVertexAsWrapper = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      boolean inFavoritesParentVertexAsWrapper = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      // A match on either the vertex or its parent, by special name or by favourite membership,
      // gives two removals: first with the second argument false, then true.
      if (concernedVertexAsWrapper || inFavoritesVertexAsWrapper || concernedParentVertexAsWrapper || inFavoritesParentVertexAsWrapper) {
        fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
        fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true, false);
      }
    } else if (fragment.categoryId.equals("edge_valid_display_category_share_by_own")) {
      boolean ownedAndSharedVertexAsWrapper = VertexHelper.isOwnedAndShared(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      boolean ownedAndSharedParentVertexAsWrapper = VertexHelper.isOwnedAndShared(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      if (ownedAndSharedVertexAsWrapper || ownedAndSharedParentVertexAsWrapper) {
        fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
      }
    } else if (fragment.categoryId.equals("edge_valid_display_category_share_by_foreign")) {
      boolean isWrapperSharedToOthersVertexAsWrapper = VertexHelper.isWrapperSharedToOthers(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      boolean isWrapperSharedToOthersParentVertexAsWrapper = VertexHelper.isWrapperSharedToOthers(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      if (isWrapperSharedToOthersVertexAsWrapper || isWrapperSharedToOthersParentVertexAsWrapper) {
        fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
      }
    } else if (fragment.categoryId.equals("edge_valid_display_category_about_own")) {
      boolean ownerCreatorVertexAsWrapper = VertexHelper.isOwnerCreator(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      // Unlike the other branches, parent checks here are guarded by a null test, so a missing
      // parent counts as no match.
      boolean ownerCreatorParentVertexAsWrapper = popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null && VertexHelper.isOwnerCreator(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      boolean hasAnyForeignParent = VertexHelper.hasAnyForeignParent(popupMenuVertexWrapperEntity.vertexWrapperEntity);
      boolean hasForeignChild = popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null && VertexHelper.hasForeignChild(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
      if (ownerCreatorVertexAsWrapper || ownerCreatorParentVertexAsWrapper || hasAnyForeignParent || hasForeignChild) {
        fragment.handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
        // Worked case: an owner-created vertex with no foreign child under a present parent gives
        // flags (true, true); with no parent it gives (true, false); a parent with a foreign child
        // turns the second argument to false.
        fragment.handleVertexEdgeRemoved(
          popupMenuVertexWrapperEntity,
          ownerCreatorVertexAsWrapper && !hasForeignChild,
          popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null
        );
      }
    }
    // Runs for every category, including one matched by no branch, so the vertex is refreshed even
    // when nothing was removed.
    fragment.handleVertexUpdated(popupMenuVertexWrapperEntity.vertexWrapperEntity);
  }
}
