/*
 * Reacts to long presses and clicks on vertex spans inside a message row's text. Both callbacks
 * first post the row item's vertex, then read whether the adapter has been released. If it has
 * not, a long press hands the span and popup details to the adapter to build an action menu, and a
 * click posts a popup menu event. If it has, the popup's link selection is cleared instead.
 */
package app.message.listener;

import android.text.Spannable;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class SpannableRenderCallback implements VertexSpanBuilder.SpanListener {
    public final MainMessageCommonItemAdapter adapter;
    public final MainMessageItem item;
    public final PopupMenu popupMenu;

    public SpannableRenderCallback(MainMessageCommonItemAdapter adapter, MainMessageItem item, PopupMenu popupMenu) {
        this.adapter = adapter;
        this.item = item;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertex, VertexWrapperEntity parentEntity, Spannable spannable, final LongClickSpan.LongClickArea digest, boolean editable, boolean showNeutralActions, boolean search) {
        boolean released = adapter.released;
        // The post uses the row's own vertex, not the pressed span's vertex, so the same row is
        // targeted whichever span was pressed.
        MainMessageCommonItemAdapter.postIfIdValid(adapter, item.vertexWrapperEntity);
        if (!adapter.released) {
            // The editable flag is not forwarded, and the final argument is passed as 0.
            adapter.applyWhenReady(vertex, parentEntity, spannable, digest, showNeutralActions, search, popupMenu, 0);
        } else {
            popupMenu.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity vertex, VertexWrapperEntity rootEntity, Spannable spannable, boolean search) {
        boolean released = adapter.released;
        MainMessageCommonItemAdapter.postIfIdValid(adapter, item.vertexWrapperEntity);
        if (!adapter.released) {
            // rootEntity is forwarded as received, whereas the item-less variant passes null here.
            MainMessageCommonItemAdapter.postPopupMenuEvent(adapter, vertex, rootEntity, search);
        } else {
            popupMenu.clearLinkSelection();
        }
    }
}
