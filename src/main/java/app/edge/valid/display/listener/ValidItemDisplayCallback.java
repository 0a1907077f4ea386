/*
 * Span listener for a row's title text. Both callbacks first post an update for the row's own
 * vertex, not the span's, then stop after clearing the popup's link selection if the adapter has
 * been released. A long press retries binding the title with the touched area and flags, and a
 * click posts the category menu followed by the popup menu for the tapped vertex and edge.
 */
package app.edge.valid.display.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class ValidItemDisplayCallback implements VertexSpanBuilder.SpanListener {

	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final EvtaTiaDisplayItem item;
	/**
	 * The PopupMenu passed to retryBindTitle and cleared when the adapter is released.
	 */
	public final PopupMenu holder;

	public ValidItemDisplayCallback(EvtaTiaDisplayCommonItemAdapter adapter, EvtaTiaDisplayItem item, PopupMenu holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}


	@Override
	public void onLongClick(VertexWrapperEntity vertexReference, VertexWrapperEntity edgeReference, Spannable spannable, LongClickSpan.LongClickArea longClickArea, boolean hasCategory, boolean hasPrivateCategory, boolean hasTaskCategory) {
		EvtaTiaDisplayCommonItemAdapter.postUpdate(adapter, item.vertexWrapperEntity);

		if (adapter.released) {
			holder.clearLinkSelection();
			return;
		}
		// hasCategory is not forwarded; only the private and task flags reach retryBindTitle.
		adapter.retryBindTitle(vertexReference, edgeReference, spannable, longClickArea, hasPrivateCategory, hasTaskCategory, holder, 0);
	}

	@Override
	public void onClick2(VertexWrapperEntity vertexReference, VertexWrapperEntity edgeReference, Spannable spannable, boolean hasCategory) {
		EvtaTiaDisplayCommonItemAdapter.postUpdate(adapter, item.vertexWrapperEntity);

		if (adapter.released) {
			holder.clearLinkSelection();
			return;
		}
		EvtaTiaDisplayCommonItemAdapter.postCategoryMenu(adapter, vertexReference, edgeReference, hasCategory);
		EvtaTiaDisplayCommonItemAdapter.postPopupMenu(adapter, vertexReference, edgeReference, hasCategory);
	}
}
