/*
 * Handles long presses and clicks on vertex spans the same way as the per-item callback, but for
 * text not tied to a message item. The span's own vertex is posted and passed on, and the long
 * press uses the adapter's description variant.
 */
package app.message.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class SpannableRenderCallbackWithoutItem implements VertexSpanBuilder.SpanListener {
    public final MainMessageCommonItemAdapter adapter;
    public final PopupMenu popupMenu;

    public SpannableRenderCallbackWithoutItem(MainMessageCommonItemAdapter adapter, PopupMenu popupMenu) {
        this.adapter = adapter;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertex, VertexWrapperEntity parentEntity, Spannable spannable, final LongClickSpan.LongClickArea digest, boolean editable, boolean showNeutralActions, boolean search) {
        boolean released = adapter.released;
        // With no row item available, the pressed span's vertex is what gets posted.
        MainMessageCommonItemAdapter.postIfIdValid(adapter, vertex);
        if (!adapter.released) {
            // Only the vertex, spannable, area and popup reach the adapter; parentEntity,
            // editable, showNeutralActions and search are dropped on this path.
            adapter.applyDescWhenReady(vertex, spannable, digest, popupMenu, 0);
        } else {
            popupMenu.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity vertex, VertexWrapperEntity rootEntity, Spannable spannable, boolean search) {
        boolean released = adapter.released;
        MainMessageCommonItemAdapter.postIfIdValid(adapter, vertex);
        if (!adapter.released) {
            // The root entity is null because there is no enclosing item to supply one.
            MainMessageCommonItemAdapter.postPopupMenuEvent(adapter, vertex, null, search);
        } else {
            popupMenu.clearLinkSelection();
        }
    }
}
