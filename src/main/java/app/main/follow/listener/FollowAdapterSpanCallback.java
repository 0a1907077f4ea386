/*
 * Span callback for a follow-list description that reacts to taps and long presses on vertex
 * links. Both paths first post a follow event for the left vertex, then stop and clear the popup's
 * link selection when the adapter has been released. Otherwise a long press binds the description
 * with retry, and a tap posts a popup-menu event.
 */
package app.main.follow.listener;

import android.text.Spannable;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

public class FollowAdapterSpanCallback implements VertexSpanBuilder.SpanListener {
    public final MainFollowItemAdapter adapter;
    public final PopupMenu itemDetail;


    public FollowAdapterSpanCallback(MainFollowItemAdapter adapter, PopupMenu itemDetail) {
        this.adapter = adapter;
        this.itemDetail = itemDetail;
    }


    @Override
    public void onLongClick(VertexWrapperEntity left, VertexWrapperEntity right, Spannable span, LongClickSpan.LongClickArea type, boolean sharedToOthers,
                            boolean currentEntityShared, boolean edit) {
        MainFollowItemAdapter.postFollowEvent(adapter, left);
        // The follow event is posted before this check, so it goes out even when the adapter is
        // already released.
        if (adapter.isReleased) {
            itemDetail.clearLinkSelection();
            return;
        }
        // The retry counter starts at 0; only the left vertex, span and long-click area are
        // forwarded, and the right vertex and the three flags are dropped.
        adapter.bindDescWithRetry(left, span, type, itemDetail, 0);
    }

    /**
     * Unlike the long-press path, a tap passes null as the right vertex to the popup-menu event
     * and keeps only the sharedToOthers flag.
     */
    @Override
    public void onClick2(final VertexWrapperEntity left, final VertexWrapperEntity right, final Spannable span, final boolean sharedToOthers) {
        MainFollowItemAdapter.postFollowEvent(adapter, left);
        if (adapter.isReleased) {
            itemDetail.clearLinkSelection();
            return;
        }
        /* Call popup menu to notify the user to do some thing */
        MainFollowItemAdapter.postPopupMenuEvent(adapter, left, null, sharedToOthers);
    }
}
