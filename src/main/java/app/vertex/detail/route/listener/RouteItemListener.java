/*
 * Connects span clicks in route item text to the route adapter. A long press goes to the adapter's
 * applyWhenReady together with the popup menu. A plain click posts a vertex-clicked event on the
 * default EventBus, with a popup menu entity as JSON in its data. Both paths first check the
 * adapter's released flag, which RouteScrollListener sets while the list is not idle. While it is
 * set, they only clear the menu's link selection.
 */
package app.vertex.detail.route.listener;

import android.text.Spannable;

import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;
import app.share.stub.e.EmptyShareModelA;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.route.adapter.VertexDetailRouteItemAdapter;

public class RouteItemListener implements VertexSpanBuilder.SpanListener {
    public final VertexDetailRouteItemAdapter routeAdapter;
    /**
     * This popup menu is passed to applyWhenReady on long press and has its link selection cleared
     * while the adapter is released.
     */
    public final PopupMenu callback;

    public RouteItemListener(VertexDetailRouteItemAdapter routeAdapter, PopupMenu callback) {
        this.routeAdapter = routeAdapter;
        this.callback = callback;
    }

    @Override
    public void onLongClick(
            VertexWrapperEntity vertexWrapperEntity,
            VertexWrapperEntity originVertexWrapperEntity,
            Spannable spannable,
            LongClickSpan.LongClickArea longClickArea,
            boolean longPressed,
            boolean fromNote,
            boolean fromHeader
    ) {
        if (!routeAdapter.released) {
            // The long click area, note and header flags and the popup menu are forwarded;
            // longPressed is not among the arguments.
            routeAdapter.applyWhenReady(
                    vertexWrapperEntity, originVertexWrapperEntity, spannable,
                    longClickArea, fromNote, fromHeader, callback,
                    0
            );
        } else {
            // While scrolling, no menu is opened; the highlighted link selection is cleared
            // instead.
            callback.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(
            VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity originVertexWrapperEntity,
            Spannable spannable, boolean fromNote
    ) {
        if (!routeAdapter.released) {
            // The event uses the EmptyShareModelA type, is held as TargetInfo, and carries the
            // common vertex target with the clicked type.
            TargetInfo event = new EmptyShareModelA();
            event.target = VertexEvent.TARGET_VERTEX_COMMON;
            event.type = VertexEvent.TYPE_VERTEX_CLICKED;
            PopupMenuVertexWrapperEntity popupEntity = new PopupMenuVertexWrapperEntity(
                    routeAdapter.popupSource, vertexWrapperEntity, originVertexWrapperEntity);
            popupEntity.isNote = fromNote;
            // Subscribers get the entity as a fastjson string holding the adapter's popupSource,
            // both wrappers and the note flag, and must parse it back.
            event.data = JSON.toJSONString(popupEntity);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } else {
            callback.clearLinkSelection();
        }
    }
}
