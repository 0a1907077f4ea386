/*
 * Span listener for the compact rendering of vertex text in a search result. Long clicks and
 * clicks on spans go to the adapter, unless the adapter's isCancelled flag is set; in that case
 * the popup menu only clears its link selection. Long clicks use applyDescWhenReady, and clicks
 * open the adapter's popup menu with no ownership.
 */
package edge.valid.search.adapter.listeners;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;

public class CompactRenderCallback implements VertexSpanBuilder.SpanListener {
    public final EvtaTiaSearchResultItemAdapter adapter;
    public final PopupMenu listener;

    public CompactRenderCallback(EvtaTiaSearchResultItemAdapter adapter, PopupMenu listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertexWrapper, VertexWrapperEntity ownership, Spannable longClickPart, LongClickSpan.LongClickArea longClickArea, boolean isLink, boolean isCompact, boolean isPermission) {
        // The cancel flag is read on every event, so once it is set no handler in this class
        // starts adapter work.
        if (!this.adapter.isCancelled) {
            // Only the vertex, the long-clicked text, its area and the menu are forwarded.
            // Ownership and the link, compact and permission flags do not reach
            // applyDescWhenReady.
            this.adapter.applyDescWhenReady(vertexWrapper, longClickPart, longClickArea, listener, 0);
        } else {
            listener.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity vertexWrapper, VertexWrapperEntity ownership, Spannable clickedPart, boolean isPermission) {
        if (!this.adapter.isCancelled) {
            // Ownership is passed as null, so the popup receives only the vertex and the
            // permission flag.
            EvtaTiaSearchResultItemAdapter.showPopupMenu(this.adapter, vertexWrapper, null, isPermission);
        } else {
            listener.clearLinkSelection();
        }
    }
}
