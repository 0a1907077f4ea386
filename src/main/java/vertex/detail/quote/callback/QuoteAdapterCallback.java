/*
 * Span listener for quote titles that passes long-presses and clicks to
 * VertexDetailQuoteItemAdapter, carrying both the vertex and its quoted vertex. Each handler first
 * reads adapter.released, which QuoteScrollListener sets to true while the list is not idle. In
 * that state nothing is forwarded, and the owner popup menu's link selection is cleared instead.
 */
package vertex.detail.quote.callback;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.quote.adapter.VertexDetailQuoteItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class QuoteAdapterCallback implements VertexSpanBuilder.SpanListener {

    public final VertexDetailQuoteItemAdapter adapter;

    public final PopupMenu owner;

    public QuoteAdapterCallback(VertexDetailQuoteItemAdapter adapter,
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
            // Long-press binding goes through retryBindTitle with the tag and nav flags and the
            // owner menu; isClickLink is not passed on.
            adapter.retryBindTitle(vertex, quoteVertex, link, clickArea, isTagLink, isNav, owner, 0);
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
            VertexDetailQuoteItemAdapter.postPopupMenuEvent(
                    adapter, vertex, quoteVertex, isNav);
        } else {
            owner.clearLinkSelection();
        }
    }
}
