/*
 * Span listener for vertex links in a row's description, with no edge involved. Each callback
 * posts an update for the touched vertex itself, then, if the adapter is released, only clears the
 * popup's link selection. A long press retries binding the description; a click posts the category
 * and popup menus with a null edge reference.
 */
package app.edge.valid.display.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class ValidItemSimpleCallback implements VertexSpanBuilder.SpanListener {
	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final PopupMenu holder;

	public ValidItemSimpleCallback(EvtaTiaDisplayCommonItemAdapter adapter, PopupMenu holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLongClick(VertexWrapperEntity vertexReference, VertexWrapperEntity edgeRef, Spannable spannable, LongClickSpan.LongClickArea longClickArea, boolean hasCategory, boolean hasPrivateCategory, boolean hasTaskCategory) {
		// Unlike the title callback, the update targets the span's vertex rather than the row's.
		EvtaTiaDisplayCommonItemAdapter.postUpdate(adapter, vertexReference);

		if (adapter.released) {
			holder.clearLinkSelection();
			return;
		}
		adapter.retryBindDesc(vertexReference, spannable, longClickArea, holder, 0);
	}

	@Override
	public void onClick2(VertexWrapperEntity vertexReference, VertexWrapperEntity edgeRef, Spannable spannable, boolean hasCategory) {
		EvtaTiaDisplayCommonItemAdapter.postUpdate(adapter, vertexReference);

		if (adapter.released) {
			holder.clearLinkSelection();
			return;
		}
		EvtaTiaDisplayCommonItemAdapter.postCategoryMenu(adapter, vertexReference, null, hasCategory);
		EvtaTiaDisplayCommonItemAdapter.postPopupMenu(adapter, vertexReference, null, hasCategory);
	}
}
