/*
 * Span callback for rows that have both a source and a target entity. Each callback first checks
 * adapter.isReleased: while the adapter is live, a long click binds a title and a click posts a
 * popup-menu event. Once the adapter is released, both just clear the menu's link selection.
 */
package app.vertex.follow.management.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class MultiSpanCallback implements VertexSpanBuilder.SpanListener {
    public final PelbeTixManagementItemAdapter adapter;
    public final PopupMenu callback;

    public MultiSpanCallback(
            PelbeTixManagementItemAdapter adapter, PopupMenu callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLongClick(
            VertexWrapperEntity source, VertexWrapperEntity target,
            Spannable spannable, LongClickSpan.LongClickArea area, boolean origin,
            boolean image, boolean multiLine) {
        PelbeTixManagementItemAdapter adapter = this.adapter;
        // A released adapter must not bind anything, so the selection is cleared instead to avoid
        // leaving a link highlighted.
        if (!adapter.isReleased) {
            // Both entities, the text area and the image and multi-line flags go to the adapter,
            // with the popup menu and a starting value of 0.
            adapter.bindTitleWhenReady(
                    source, target, spannable, area, image, multiLine, callback, 0);
        } else {
            callback.clearLinkSelection();
        }
    }

    /**
     * The click path uses the same released check, but it posts a popup-menu event through the
     * adapter's static helper instead of binding.
     */
    @Override
    public void onClick2(
            VertexWrapperEntity source, VertexWrapperEntity target, Spannable spannable,
            boolean origin) {
        PelbeTixManagementItemAdapter adapter = this.adapter;
        if (!adapter.isReleased) {
            // Unlike the single-entity callback, the target is passed here, so the menu event
            // carries both ends.
            PelbeTixManagementItemAdapter.postPopupMenuEvent(
                    adapter, source, target, origin);
        } else {
            callback.clearLinkSelection();
        }
    }
}
