/*
 * On click, builds an edge-append request from the current user id, the row's vertex, the row's
 * position and the adapter's pending text. It serializes the request with fastjson and posts it
 * over EventBus for a vertex-side subscriber.
 */
package app.message.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

public class VertexEdgeAppendClickListener implements View.OnClickListener {
    public final MainMessageCommonItemAdapter adapter;
    public final MainMessageItem item;
    public final BaseViewHolder holder;

    public VertexEdgeAppendClickListener(MainMessageCommonItemAdapter adapter, MainMessageItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
        // The position is read at click time, not bind time, so it reflects moves since binding;
        // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        int adapterPosition = holder.getAdapterPosition();
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69793;
        // pendingText is read from the adapter when the click happens, so the request carries
        // whatever text is pending at that moment.
        event.data = com.alibaba.fastjson.JSON.toJSONString(new VertexEdgeAppendRequestEntity(adapter.currentUserId, vertexWrapperEntity,
                adapterPosition, adapter.pendingText));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
