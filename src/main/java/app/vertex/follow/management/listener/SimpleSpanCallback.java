/*
 * Span callback for rows that use only the source entity. While the adapter is not released, a
 * long click binds a description and a click posts a popup-menu event with no target. After
 * release, both clear the menu's link selection instead.
 */
package app.vertex.follow.management.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class SimpleSpanCallback implements VertexSpanBuilder.SpanListener {
    public final PelbeTixManagementItemAdapter adapter;
    public final PopupMenu callback;

    public SimpleSpanCallback(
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
        // Once the adapter is released, nothing is bound; clearing the selection keeps a stale
        // link from staying highlighted.
        if (!adapter.isReleased) {
            // Only the source, the text and its area go to the adapter; the target and the image
            // and multi-line flags are dropped, and the count starts at 0.
            adapter.bindDescWhenReady(source, spannable, area, callback, 0);
        } else {
            callback.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(
            VertexWrapperEntity source, VertexWrapperEntity target, Spannable spannable,
            boolean origin) {
        PelbeTixManagementItemAdapter adapter = this.adapter;
        if (!adapter.isReleased) {
            // The target is passed as null on purpose, so the popup-menu event refers to the
            // source alone even when a target was given.
            PelbeTixManagementItemAdapter.postPopupMenuEvent(
                    adapter, source, null, origin);
        } else {
            callback.clearLinkSelection();
        }
    }
}
