/*
 * Span listener for the full rendering of vertex text in a search result. It mirrors the compact
 * callback, but passes ownership, the compact flag and the permission flag on to the adapter. When
 * the adapter's isCancelled flag is set, every event only clears the popup menu's link selection.
 */
package edge.valid.search.adapter.listeners;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;

public class FullRenderCallback implements VertexSpanBuilder.SpanListener {

    public final EvtaTiaSearchResultItemAdapter adapter;
    public final PopupMenu listener;

    public FullRenderCallback(EvtaTiaSearchResultItemAdapter adapter, PopupMenu listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertexWrapper, VertexWrapperEntity ownership, Spannable longClickPart, LongClickSpan.LongClickArea longClickArea, boolean isLink, boolean isCompact, boolean isPermission) {
        // The flag is checked on each event, not once at construction, so cancelling the adapter
        // takes effect for listeners that already exist.
        if (!this.adapter.isCancelled) {
            // The long-click route goes through applyTitleWhenReady, not the description route the
            // compact callback uses. The literal 0 is passed through unchanged as the last
            // argument.
            this.adapter.applyTitleWhenReady(vertexWrapper, ownership, longClickPart, longClickArea, isCompact, isPermission, listener, 0);
        } else {
            listener.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity vertexWrapper, VertexWrapperEntity ownership, Spannable clickedPart, boolean isPermission) {
        if (!this.adapter.isCancelled) {
            // Here the real ownership wrapper is handed to the popup menu, whereas the compact
            // callback passes null for it.
            EvtaTiaSearchResultItemAdapter.showPopupMenu(this.adapter, vertexWrapper, ownership, isPermission);
        } else {
            listener.clearLinkSelection();
        }
    }
}
