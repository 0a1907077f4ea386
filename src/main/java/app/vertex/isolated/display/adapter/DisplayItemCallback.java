/*
 * Span listener for the name text in one row of the isolated display list. Both callbacks first
 * check the adapter's destroyed flag, which the scroll listener sets while the list is moving.
 * When the flag is set, they clear the popup menu's link selection and stop. Otherwise a long
 * press asks the adapter to update the name with this popup, and a click posts this row's item as
 * a display event.
 */
package app.vertex.isolated.display.adapter;

import android.text.Spannable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.display.adapter.VertexIsolatedDisplayItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

/**
 * 节点名称的点击回调，列表滑动时只清除弹出菜单的链接选中
 */
public class DisplayItemCallback implements VertexSpanBuilder.SpanListener {

    public final VertexIsolatedDisplayItemAdapter adapter;
    public final PopupMenu popupMenu;
    public final BaseViewHolder holder;
    /**
     * The row's item is posted as it is on click; the holder is kept but not read here.
     */
    public final VertexIsolatedDisplayItem item;

    public DisplayItemCallback(VertexIsolatedDisplayItemAdapter adapter, PopupMenu popupMenu, BaseViewHolder holder, VertexIsolatedDisplayItem item) {
        this.adapter = adapter;
        this.popupMenu = popupMenu;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity fromEntity, Spannable spannable,
                            LongClickSpan.LongClickArea area, boolean multiMode, boolean selfReference, boolean forcePopup) {
        if (adapter.destroyed) {
            this.popupMenu.clearLinkSelection();
          return;
        }
        // A literal 0 is passed as the last argument, and fromEntity, multiMode, selfReference and
        // forcePopup are not forwarded.
        adapter.retryUpdateName(vertexWrapperEntity, spannable, area, this.popupMenu, 0);
    }

    @Override
    public void onClick2(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity fromEntity, Spannable spannable, boolean selfReference) {
        if (adapter.destroyed) {
            this.popupMenu.clearLinkSelection();
            return;
        }
        // The clicked vertex entity is ignored: the event carries the row item captured at
        // construction.
        adapter.postDisplayItemEvent(item);
    }

}
