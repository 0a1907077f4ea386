/*
 * Span listener for the full rendering of a search result, and the counterpart of the compact
 * callback. While the adapter is not released, taps post a popup menu event and long presses
 * schedule a bind with retry. After release, both callbacks only clear the popup's link selection.
 */
package main.search.click;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class SearchResultFullRenderCallback implements VertexSpanBuilder.SpanListener {

    public final MainSearchResultItemAdapter adapter;
    public final PopupMenu listener;

    public SearchResultFullRenderCallback(MainSearchResultItemAdapter adapter, PopupMenu listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick2(VertexWrapperEntity currentVertex, VertexWrapperEntity ownerVertex, Spannable spannable, boolean isForwarded) {
        if (!adapter.isReleased) {
            // Unlike the compact path, the owner vertex is passed through, so the popup event
            // receives both the tapped vertex and its owner.
            MainSearchResultItemAdapter.postPopupMenuEvent(adapter, currentVertex, ownerVertex, isForwarded);
        } else {
            listener.clearLinkSelection();
        }
    }

    @Override
    public void onLongClick(VertexWrapperEntity currentVertex, VertexWrapperEntity ownerVertex, Spannable spannable, LongClickSpan.LongClickArea area,
                            boolean preClick, boolean isForwarded, boolean fromInnerFullRender) {
        if (!adapter.isReleased) {
            // Passes ownerVertex, isForwarded and fromInnerFullRender, plus a trailing 0, to
            // scheduleBindWithRetry. preClick is the only callback argument not passed on.
            adapter.scheduleBindWithRetry(currentVertex, ownerVertex, spannable, area, isForwarded, fromInnerFullRender, listener, 0);
        } else {
            listener.clearLinkSelection();
        }
    }
}
