/*
 * Click handler that asks the vertex layer to append an edge to a follow-list row. It packs the
 * project id, the row's vertex wrapper, the row's current position and the adapter's search
 * keyword into a request, serializes it as JSON and posts it on the default EventBus.
 */
package app.main.follow.listener;

import android.view.View;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public class FollowEdgeAppendClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public final MainFollowItem item;

    public final BaseViewHolder holder;

    public FollowEdgeAppendClickListener(MainFollowItemAdapter adapter, MainFollowItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
        // The position is read when the click happens, not when the row was bound, so it follows
        // moves in the list; it is RecyclerView.NO_POSITION (-1) when the holder is not attached
        // to a position.
        int adapterPosition = holder.getAdapterPosition();
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69793;
        // projectId and keyword are read from the adapter at click time, so a later search changes
        // what the next click sends.
        event.data = com.alibaba.fastjson.JSON.toJSONString(new VertexEdgeAppendRequestEntity(adapter.projectId,
                vertexWrapperEntity, adapterPosition, adapter.keyword));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
