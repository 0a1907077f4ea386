/*
 * On tap, posts an EdgeEvent on the default EventBus with the common vertex target, the top type
 * and the row item's id as data.
 */
package edge.batch.listener;

import android.view.View;

import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;

import app.edge.event.EdgeEvent;
import app.event.TargetInfo;

public class EdgeDeleteClickListener implements View.OnClickListener {

    public final LorsaLinOperationItemAdapter adapter;
    public final LorsaLinOperationItem item;

    public EdgeDeleteClickListener(LorsaLinOperationItemAdapter adapter, LorsaLinOperationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        LorsaLinOperationItem item = this.item;
        TargetInfo event = new EdgeEvent();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_TOP;
        // Only the item's id travels in the event, not the item itself.
        event.data = item.id;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
