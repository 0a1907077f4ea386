package main.search.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

import app.share.stub.e.EmptyShareModelA;
import app.event.TargetInfo;

import java.util.Objects;

/**
 * Builds an edge-append request from the adapter's currentUserId, the row's vertex wrapper and the
 * row position.
 */
public class SearchResultEdgeAppendClickListener implements View.OnClickListener {

    public final MainSearchResultItemAdapter adapter;
    public final EvtaTiaSearchResultItem item;
    public final BaseViewHolder holder;

    public SearchResultEdgeAppendClickListener(MainSearchResultItemAdapter adapter, EvtaTiaSearchResultItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
        // Read at click time rather than bind time, so it is the row's current position.
        // RecyclerView gives NO_POSITION (-1) while the row is pending layout or removed.
        int adapterPosition = holder.getAdapterPosition();
        // Checked before currentUserId is read, so a null adapter fails here and nothing is posted.
        Objects.requireNonNull(adapter);
        // Posts an edge append request for this row as JSON on the event bus
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69793;
        event.data = com.alibaba.fastjson.JSON.toJSONString(new VertexEdgeAppendRequestEntity(adapter.currentUserId, vertexWrapperEntity, adapterPosition));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
