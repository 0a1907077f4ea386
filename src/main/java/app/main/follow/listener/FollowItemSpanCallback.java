/*
 * Span callback bound to one follow-list item, reacting to taps and long presses on vertex links
 * in its text. Both paths post a follow event for the item's own vertex, not for the tapped link,
 * then stop and clear the popup's link selection if the adapter has been released. Otherwise a
 * long press binds with retry and a tap posts a popup-menu event.
 */
package app.main.follow.listener;

import android.text.Spannable;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public class FollowItemSpanCallback implements VertexSpanBuilder.SpanListener {
    public final MainFollowItemAdapter adapter;
    public final MainFollowItem item;
    public final PopupMenu itemDetail;

    public FollowItemSpanCallback(MainFollowItemAdapter adapter, MainFollowItem item, PopupMenu itemDetail) {
        this.adapter = adapter;
        this.item = item;
        this.itemDetail = itemDetail;
    }

    @Override
    public void onLongClick(VertexWrapperEntity left, VertexWrapperEntity right, Spannable span,
            LongClickSpan.LongClickArea type, boolean highlight, boolean vertexText, boolean edit) {
        // The follow event uses the item's vertex whatever link was pressed, and it is posted even
        // when the adapter is already released.
        MainFollowItemAdapter.postFollowEvent(adapter, item.vertexWrapperEntity);
        if (adapter.isReleased) {
            itemDetail.clearLinkSelection();
            return;
        }
        // Unlike the description callback, both vertices plus the vertexText and edit flags are
        // forwarded; the retry counter starts at 0 and highlight is dropped.
        adapter.bindWithRetry(left, right, span, type, vertexText, edit, itemDetail, 0);
    }

    @Override
    public void onClick2(final VertexWrapperEntity left, final VertexWrapperEntity right, final Spannable span, final boolean highlight) {
        // A tap forwards both the left and right vertices and the highlight flag to the popup-menu
        // event.
        MainFollowItemAdapter.postFollowEvent(adapter, item.vertexWrapperEntity);
        if (adapter.isReleased) {
            itemDetail.clearLinkSelection();
            return;
        }
        /* Call popup menu to notify the user to do someting */
        MainFollowItemAdapter.postPopupMenuEvent(adapter, left, right, highlight);
    }
}
