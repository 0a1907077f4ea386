/*
 * Span listener for quote description text, the counterpart of QuoteAdapterCallback. While
 * adapter.released is false it sends long-presses to retryBindDesc and clicks to
 * postPopupMenuEvent; otherwise it only clears the owner popup menu's link selection. Unlike the
 * title callback, it never hands the quoted vertex to the adapter.
 */
package vertex.detail.quote.callback;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.quote.adapter.VertexDetailQuoteItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class QuoteTextCallback implements VertexSpanBuilder.SpanListener {

    public final VertexDetailQuoteItemAdapter adapter;

    public final PopupMenu owner;

    public QuoteTextCallback(VertexDetailQuoteItemAdapter adapter,
                             PopupMenu owner) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertex,
                            VertexWrapperEntity quoteVertex,
                            Spannable link,
                            LongClickSpan.LongClickArea clickArea,
                            boolean isClickLink,
                            boolean isTagLink,
                            boolean isNav) {
        if (!adapter.released) {
            // Only the vertex, link, click area and owner reach retryBindDesc; quoteVertex and all
            // three flags are dropped.
            adapter.retryBindDesc(vertex, link, clickArea, owner, 0);
        } else {
            owner.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(
            VertexWrapperEntity vertex,
            VertexWrapperEntity quoteVertex,
            Spannable link,
            boolean isNav) {
        if (!adapter.released) {
            // The quote vertex argument is always null here, so the popup event refers to the
            // vertex alone.
            VertexDetailQuoteItemAdapter.postPopupMenuEvent(
                    adapter, vertex, null, isNav);
        } else {
            owner.clearLinkSelection();
        }
    }
}
