/*
 * Span listener for the compact rendering of a search result. Taps and long presses on vertex
 * spans go to the adapter while it is live; otherwise the popup menu's link selection is cleared.
 * Both callbacks test adapter.isReleased first, so a released adapter is never called.
 */
package main.search.click;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class SearchResultCompactRenderCallback implements VertexSpanBuilder.SpanListener {

    public final MainSearchResultItemAdapter adapter;
    public final PopupMenu listener;

    public SearchResultCompactRenderCallback(MainSearchResultItemAdapter adapter, PopupMenu listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick2(VertexWrapperEntity currentVertex, VertexWrapperEntity ownerVertex, Spannable spannable, boolean isForwarded) {
        if (!adapter.isReleased) {
            // Null is passed as the owner vertex, so the popup event carries only the tapped
            // vertex even when an owner is supplied.
            MainSearchResultItemAdapter.postPopupMenuEvent(adapter, currentVertex, null, isForwarded);
        } else {
            listener.clearLinkSelection();
        }
    }

    @Override
    public void onLongClick(VertexWrapperEntity currentVertex, VertexWrapperEntity ownerVertex, Spannable spannable, LongClickSpan.LongClickArea area,
                            boolean preClick, boolean isForwarded, boolean fromInnerFullRender) {
        if (!adapter.isReleased) {
            // Schedules a delayed bind with a final argument of 0, handing over the popup menu and
            // the pressed area. ownerVertex, preClick and both render flags are not passed on.
            adapter.scheduleBindDelayed(currentVertex, spannable, area, listener, 0);
        } else {
            listener.clearLinkSelection();
        }
    }
}
