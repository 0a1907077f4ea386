/*
 * Click handler for a row in the follow management list. It posts a TYPE_VERTEX_TOP event on the
 * default EventBus carrying the id of the item the handler was built with. Subscribers that listen
 * for TARGET_VERTEX_COMMON act on it.
 */
package app.vertex.follow.management.listener;

import android.view.View;

import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;
import com.selvotra.mind.module.vertex.follow.management.model.entity.PelbeTixManagementItem;

import java.util.Objects;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

public class ManagementItemClickListener implements View.OnClickListener {
    public final PelbeTixManagementItemAdapter adapter;
    /**
     * The item is fixed when the handler is built, so a recycled row needs a new handler to post
     * the right id.
     */
    public final PelbeTixManagementItem item;

    public ManagementItemClickListener(
            PelbeTixManagementItemAdapter adapter, PelbeTixManagementItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PelbeTixManagementItemAdapter followManagementItemAdapter = adapter;
        PelbeTixManagementItem item = this.item;
        // A null adapter throws NullPointerException before any event is posted.
        Objects.requireNonNull(followManagementItemAdapter);
        // Post a click event carrying the item's id
        TargetInfo event = new EmptyShareModelA();
        // Subscribers match on this target and type pair; the item id in data tells them which row
        // was clicked.
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_TOP;
        event.data = item.id;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
