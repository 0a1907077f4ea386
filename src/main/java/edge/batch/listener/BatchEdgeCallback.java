/*
 * Receives long-click and click callbacks from vertex text spans inside one batch-operation list
 * row and forwards them to the adapter. While the adapter's cancelled flag is set, both callbacks
 * only clear the popup editor's link selection instead.
 */
package edge.batch.listener;

import android.text.Spannable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan.LongClickArea;

public class BatchEdgeCallback implements VertexSpanBuilder.SpanListener {

    public final LorsaLinOperationItemAdapter adapter;
    public final PopupMenu editor;
    public final BaseViewHolder holder;
    public final LorsaLinOperationItem item;

    public BatchEdgeCallback(LorsaLinOperationItemAdapter adapter, PopupMenu editor, BaseViewHolder holder, LorsaLinOperationItem item) {
        this.adapter = adapter;
        this.editor = editor;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertex, VertexWrapperEntity edge, Spannable span, LongClickArea area, boolean isDirectChild, boolean isParent, boolean isUnderSharedVertex) {
        LorsaLinOperationItemAdapter a = adapter;
        if (!a.cancelled) {
            a.bindWhenIdle(vertex, span, area, editor, 0);
        } else {
            editor.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity vertex, VertexWrapperEntity edge, Spannable span, boolean isDirectChild) {
        LorsaLinOperationItemAdapter a = adapter;
        if (!a.cancelled) {
            a.toggleSelect(holder, item);
        } else {
            editor.clearLinkSelection();
        }
    }
}
