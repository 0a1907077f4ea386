/*
 * Click handler that asks for an edge to be appended to a search result's vertex by posting an
 * event instead of acting directly. It packs the adapter's teamId, the item's vertex wrapper and
 * the row's adapter position into a VertexEdgeAppendRequestEntity. It then serialises that entity
 * to JSON with fastjson and posts it on the default EventBus as a VertexTargetInfo aimed at the
 * common vertex target.
 */
package edge.valid.search.adapter.listeners;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import app.vertex.event.VertexTargetInfo;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import app.event.TargetInfo;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class VertexEdgeAppendClickListener implements View.OnClickListener {
    public final EvtaTiaSearchResultItemAdapter adapter;
    public final EvtaTiaSearchResultItem item;
    public final BaseViewHolder holder;

    public VertexEdgeAppendClickListener(EvtaTiaSearchResultItemAdapter adapter, EvtaTiaSearchResultItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EvtaTiaSearchResultItemAdapter adapter2 = this.adapter;
        VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
        // The position is read at click time, so it reflects moves since the row was bound. If the
        // holder is no longer attached, RecyclerView reports NO_POSITION (-1), and that value is
        // sent as is.
        int adapterPosition = holder.getAdapterPosition();
        Objects.requireNonNull(adapter2);
        TargetInfo targetInfo = new VertexTargetInfo();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        // The type is a bare number, not a named constant, so any receiver must compare against
        // this same literal.
        targetInfo.type = 69793;
        // The request travels as a JSON string in data, so the receiver has to parse it back into
        // VertexEdgeAppendRequestEntity.
        targetInfo.data = JSON.toJSONString(new VertexEdgeAppendRequestEntity(adapter2.teamId, vertexWrapperEntity, adapterPosition));
        EventBus.getDefault().post(targetInfo);
    }
}
