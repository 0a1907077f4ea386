/*
 * Handles taps on the spans shown in one search result row. While the adapter's cancelled flag is
 * set, which ScrollStateListener does during scrolling, both a long press and a click only clear
 * the popup menu's link selection. Otherwise a long press asks the adapter to fill the popup for
 * the pressed vertex, and a click posts a display event for the row's item.
 */
package ui.adapter2;

import android.text.Spannable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.adapter.VertexIsolatedSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class ResultItemCallback implements VertexSpanBuilder.SpanListener {

  public ResultItemCallback(
      VertexIsolatedSearchResultItemAdapter adapter,
      PopupMenu callback,
      BaseViewHolder holder,
      VertexIsolatedSearchResultItem item
  ) {
    this.adapter = adapter;
    this.callback = callback;
    this.holder = holder;
    this.item = item;
  }

  public final VertexIsolatedSearchResultItemAdapter adapter;
  public final PopupMenu callback;
  public final BaseViewHolder holder;
  public final VertexIsolatedSearchResultItem item;

  @Override
  public void onLongClick(VertexWrapperEntity vertexWrapperEntity,
      VertexWrapperEntity viewHolderAnchorEntity, Spannable span,
      LongClickSpan.LongClickArea longClickArea, boolean b, boolean b2, boolean b3) {
    if (adapter.cancelled) {
      callback.clearLinkSelection();
    } else {
      // The menu is filled for the vertex under the press, together with its span and long-click
      // area, rather than for the row's own item.
      adapter.fillWhenReady(vertexWrapperEntity, span, longClickArea, callback, 0);
    }
  }

  @Override
  public void onClick2(VertexWrapperEntity vertexWrapperEntity,
      VertexWrapperEntity viewHolderAnchorEntity, Spannable span,
      boolean b2) {
    if (adapter.cancelled) {
      callback.clearLinkSelection();
    } else {
      // A click ignores which span was hit and shows the whole row's item, the same event that
      // ResultItemClickListener posts for the row view.
      adapter.postDisplayEvent(item);
    }
  }
}
